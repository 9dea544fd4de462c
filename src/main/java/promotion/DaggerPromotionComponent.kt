package promotion

import app.di2.DataComponent
import app.di2.DomainComponent
import core.CoreComponent
import ru.dalvoza.presentation.promotion.promocode.PromoCodesFragment
import ru.dalvoza.presentation.promotion.promocode.PromoCodesPresenter

/**
 * Builds the promo codes screen's graph from the core component (schedulers) and the app's
 * domain graph (the promotion source). The data component is taken as the builder asks for it;
 * the promotion source the screen reads is the domain graph's.
 */
class DaggerPromotionComponent private constructor(
    private val coreComponent: CoreComponent,
    @Suppress("unused") private val dataComponent: DataComponent,
) : PromoCodesComponentHolder.Component {

    /** The fragment has no injected fields: its presenter comes from [promoCodesComponent]. */
    override fun inject(fragment: PromoCodesFragment) = Unit

    override fun promoCodesComponent(): PromoCodesComponentHolder.PromoCodesSubcomponent =
        PromoCodesComponentHolder.PromoCodesSubcomponent {
            PromoCodesPresenter(coreComponent.schedulers(), DomainComponent.INSTANCE.getFeatureDomain())
        }

    class Builder internal constructor() {
        private var coreComponent: CoreComponent? = null
        private var dataComponent: DataComponent? = null

        fun coreComponent(coreComponent: CoreComponent): Builder = apply { this.coreComponent = coreComponent }

        fun dataComponent(dataComponent: DataComponent): Builder = apply { this.dataComponent = dataComponent }

        fun build(): PromoCodesComponentHolder.Component = DaggerPromotionComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(dataComponent) { "DataComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
