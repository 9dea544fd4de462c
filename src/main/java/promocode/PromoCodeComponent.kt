package promocode

import analyticsapi.Analytics
import app.analytics2.EventSink
import app.di2.DomainComponent
import app.promotion.PromotionDataSource
import core.CoreComponent
import modules.PromoCodeModule
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.cart.CartDataSource

/**
 * The promo code feature's graph: the core component and the domain sources its screens build
 * their presenters from. Kept app-wide in [PromoCodeComponentHolder].
 */
class PromoCodeComponent(
    val module: PromoCodeModule,
    val coreComponent: CoreComponent,
    domainComponent: DomainComponent,
) {
    val domainComponent: Domain = Domain(domainComponent)

    fun applyPromoCodeComponent(): ApplyPromoCodeComponent = ApplyPromoCodeComponent(this)

    /** The apply promo code screen's subcomponent; everything comes from its [parent]. */
    class ApplyPromoCodeComponent(val parent: PromoCodeComponent)

    /** The domain sources the promo code screens read. */
    class Domain(private val domain: DomainComponent) {
        fun cartDataSource(): CartDataSource = domain.getCartDomainRepository()

        fun authDataSource(): AuthDataSource = domain.getAuthDomain()

        fun promotionDataSource(): PromotionDataSource = domain.getFeatureDomain()

        /** The app-wide tracker the application sets at start. */
        fun eventSink(): EventSink = Analytics.analyticsTracker
    }
}
