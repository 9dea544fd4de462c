/*
 * Callback that sends the ConfirmUpload intent to the component's store each time it is invoked.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

internal class ConfirmUploadAction(
    private val component: SelectShipmentDeliveriesComponent,
) : () -> Unit {

    override fun invoke(): Unit {
        component.store.accept(SelectDeliveriesStore.Intent2.ConfirmUpload)
    }

}
