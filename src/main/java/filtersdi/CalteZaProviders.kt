package filtersdi

import ru.dalvoza.core.rx.RxHolder

/** Providers of the filters sheet's graph that its Java factories name. */
class CalteZaProviders private constructor() {

    /** The app's dispatchers holder. */
    class RxHolderProvider : dagger.internal.Provider<RxHolder> {
        override fun get(): RxHolder = RxHolder
    }
}
