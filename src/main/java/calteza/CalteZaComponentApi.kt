package calteza

import ru.dalvoza.shops.dialogs.filters.presentation.CalteZaViewModelImpl

/** The filters sheet's graph as CalteZaFragment reads it (CalteZaInjector.api). */
interface CalteZaComponentApi {

    fun getItem(): CalteZaViewModelImpl.CalteZaViewModelItem

    /** [getItem] under the name the sheet calls. */
    fun factory(): CalteZaViewModelImpl.CalteZaViewModelItem = getItem()
}
