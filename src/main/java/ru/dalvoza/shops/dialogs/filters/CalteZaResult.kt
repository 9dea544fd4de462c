package ru.dalvoza.shops.dialogs.filters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the filters sheet (CalteZaFragment) reports to the screen that opened it. */
sealed interface CalteZaResult : Parcelable {

    /** The filters chosen when the sheet was applied ([item] empty: no filter). */
    @Parcelize
    data class Result(val item: List<ShopFilter>) : CalteZaResult
}
