/*
 * Callback bound to one delivery: when invoked it sends a RemoveDelivery intent to the component's
 * store, carrying that delivery's raw id value.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import shipment.ShipmentDelivery

internal class RemoveDeliveryAction(
    private val component: SelectShipmentDeliveriesComponent,
    private val delivery: ShipmentDelivery,
) : () -> Unit {

    override fun invoke(): Unit {
        component.store.accept(SelectDeliveriesStore.Intent2.RemoveDelivery(delivery.id.value))
    }

}
