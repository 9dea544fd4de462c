package app.factory

import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryCollectingScannerPresenter
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryModels

/** Builds the presenter of the pack flow's collecting scanner for a group of requests and its scope. */
fun interface PackDeliveryCollectingScannerPresenterFactory {
    fun createPresenter(args: PackDeliveryModels.PackGroup): PackDeliveryCollectingScannerPresenter
}
