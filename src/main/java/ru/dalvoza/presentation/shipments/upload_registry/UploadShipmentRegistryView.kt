package ru.dalvoza.presentation.shipments.upload_registry

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The shipment registry upload screen: loading, error and content states, the photo list with its
 * add button, the ready button, and the one-off photo pick and exit.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface UploadShipmentRegistryView : MvpView {

    fun showLoading()

    fun showError(error: Throwable)

    fun showContent()

    fun setReadyButtonEnabled(value: Boolean)

    fun setItems(items: List<UploadShipmentRegistryListItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPickPhoto()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun exit()
}
