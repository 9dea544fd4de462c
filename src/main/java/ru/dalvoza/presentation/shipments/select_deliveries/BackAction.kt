/*
 * Callback that sends the Back intent to the component's store each time it is invoked.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

internal class BackAction(
    private val component: SelectShipmentDeliveriesComponent,
) : () -> Unit {

    override fun invoke(): Unit {
        component.store.accept(SelectDeliveriesStore.Intent2.Back)
    }

}
