package app.factory

import ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct.PackDeliveryPickProductArguments
import ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct.PackDeliveryPickProductPresenter

/** Builds the presenter of one picked product of the pack flow (its delivery's invoice, product, collected unit). */
internal fun interface PackDeliveryPickProductPresenterFactory {
    fun createPresenter(arguments: PackDeliveryPickProductArguments): PackDeliveryPickProductPresenter
}
