package promotion

import ru.dalvoza.presentation.promotion.promocode.IPromoCodesPresenter
import ru.dalvoza.presentation.promotion.promocode.PromoCodesFragment

/** Keeps the promo codes screen's graph once it is built, for every later instance of the screen. */
object PromoCodesComponentHolder {

    interface Component {
        fun inject(fragment: PromoCodesFragment)
        fun promoCodesComponent(): PromoCodesSubcomponent
    }

    /** Makes a new presenter for each screen instance. */
    fun interface PromoCodesSubcomponent {
        fun presenter(): IPromoCodesPresenter
    }

    lateinit var INSTANCE: Component

    val isInitialized: Boolean
        get() = ::INSTANCE.isInitialized
}
