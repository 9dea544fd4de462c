package app.factory

import ru.dalvoza.retail.presentation.tasks.collecting.pick.CollectPickStates
import ru.dalvoza.retail.presentation.tasks.collecting.pick.OrderItemCollectingScannerPresenter

/** Builds the presenter of the pick flow's item collecting scanner for the collecting state. */
fun interface OrderItemCollectingScannerPresenterFactory {
    fun createPresenter(collectPickState: CollectPickStates.CollectPickState): OrderItemCollectingScannerPresenter
}
