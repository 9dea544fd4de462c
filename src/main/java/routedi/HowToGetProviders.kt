package routedi

import ru.dalvoza.core.rx.RxHolder

/** Providers of the route sheet's graph that its Java factories name. */
class HowToGetProviders private constructor() {

    /** The app's dispatchers holder. */
    class RxHolderProvider : dagger.internal.Provider<RxHolder> {
        override fun get(): RxHolder = RxHolder
    }
}
