package detaildi

import ru.dalvoza.core.rx.RxHolder

/** Providers of the shop details graph that its Java factories name (ShopDetailGraph builds them). */
class DetailComponentImpl private constructor() {

    /** The app's dispatchers holder. */
    open class RxHolderProvider : dagger.internal.Provider<RxHolder> {
        override fun get(): RxHolder = RxHolder
    }
}
