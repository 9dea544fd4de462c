/*
 * Turns each store state into a screen state and attaches the callbacks that feed user actions
 * back into the store. Loading becomes a placeholder with a loading message. Ready becomes a list
 * of deliveries with counts and button flags. Error becomes an error view that keeps the store's
 * throwable. Whatever the kind, every resulting state also gets a back handler that exits through
 * the root router rather than the store.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import message.DeliveryMessage
import message.DeliveryMessage.ResourceMessage
import app.navigation.RootCommand
import ru.dalvoza.R
import ru.dalvoza.presentation.shipments.select_deliveries.SelectShipmentDeliveries.ScreenState

internal class ScreenStatesMapper(
    private val component: SelectShipmentDeliveriesComponent,
    private val router: RootCommand,
) : (SelectDeliveriesStore.State) -> ScreenState {

    override fun invoke(state: SelectDeliveriesStore.State): ScreenState {
        return when (state) {
            is SelectDeliveriesStore.State.Loading -> {
                ScreenState.SelectDeliveriesLoadingEmptyState(title = ResourceMessage(R.string.screen_delivery_list_message_loading))
            }
            is SelectDeliveriesStore.State.Ready -> {
                // The scan button stays enabled until the scanned count equals the delivery count,
                // comparing sizes only: with 5 deliveries and 3 scanned it is enabled, with 5 and
                // 5 it is disabled. A row is marked scanned when its id is in the scanned
                // collection. The ready button needs at least one scan, and its text receives the
                // scanned count, then the total, for example 3 and 5.
                ScreenState.SelectDeliveriesReadyState(
                    title = DeliveryMessage.PlainText(state.title),
                    scanButtonEnabled = state.deliveries.size != state.scannedDeliveries.size,
                    listItems = state.deliveries.map { delivery ->
                        SelectShipmentDeliveries.SelectShipmentListItem(
                            id = delivery.id,
                            invoiceNumber = delivery.invoiceNumber.value,
                            isScanned = delivery.id in state.scannedDeliveries,
                        ).apply {
                            // Each row gets its own remove callback bound to that row's delivery,
                            // so removal targets the row that was tapped.
                            onRemoveClick = RemoveDeliveryAction(
                                component = component,
                                delivery = delivery,
                            )
                        }
                    },
                    selectedItemsText = ResourceMessage(
                        resId = R.string.delivery_shipment_selected_deliveries_short_count_format,
                        args = arrayOf(state.scannedDeliveries.size.toString()),
                    ),
                    readyButtonText = ResourceMessage(
                        resId = R.string.delivery_shipment_selected_upload_button_count_format,
                        args = arrayOf(
                            state.scannedDeliveries.size.toString(),
                            state.deliveries.size.toString(),
                        ),
                    ),
                    readyButtonEnabled = state.scannedDeliveries.isNotEmpty(),
                ).apply {
                    // The scan button sends Back and the ready button sends Dismiss; what each
                    // intent does is decided by the store.
                    onScanButtonClick = BackAction(component)
                    onReadyButtonClick = DismissAction(component)
                }
            }
            is SelectDeliveriesStore.State.Error -> {
                ScreenState.SelectDeliveriesErrorState(
                    title = DeliveryMessage.PlainText(""),
                    throwable = state.throwable,
                ).apply {
                    // Retry re-sends the ConfirmUpload intent, and the error title is left as
                    // empty plain text.
                    onRetry = ConfirmUploadAction(component)
                }
            }
        }.apply {
            // Applied to the result of the whole when expression, so the back handler is set once
            // for all three state kinds.
            onBackPressed = NavigateBackAction(router)
        }
    }

}
