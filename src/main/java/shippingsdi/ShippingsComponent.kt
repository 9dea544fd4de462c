package shippingsdi

import core.CoreComponent
import datadi.DataComponent

/**
 * The shippings-acceptance screens' component, written by hand in the shape Dagger generates
 * (builder().coreComponent(..).dataComponent(..).build()). Its presenters take no dependencies
 * (DeliveryCompaniesListPresenter is built directly), so [initialize] has nothing to prepare.
 */
class ShippingsComponent internal constructor(
    val coreComponent: CoreComponent,
    val dataComponent: DataComponent,
) {
    fun initialize() = Unit
}

/** Keeps the shippings component once built, so later screens reuse it. */
object ShippingsComponentHolder {
    var component: ShippingsComponent? = null
}

object DaggerShippingsComponent {
    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var dataComponent: DataComponent? = null

        fun coreComponent(coreComponent: CoreComponent): Builder = apply { this.coreComponent = coreComponent }

        fun dataComponent(dataComponent: DataComponent): Builder = apply { this.dataComponent = dataComponent }

        fun build(): ShippingsComponent = ShippingsComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(dataComponent) { "DataComponent must be set" },
        )
    }
}
