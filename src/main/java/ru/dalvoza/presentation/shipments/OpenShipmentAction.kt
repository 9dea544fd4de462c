/*
 * Click action that pushes a SelectDeliveries navigation event onto the view model's events
 * stream, passing only the destination's id value.
 */
package ru.dalvoza.presentation.shipments

import shipment.Destination

internal class OpenShipmentAction(
    private val viewModel: ShipmentsViewModelImpl,
    private val destination: Destination,
) : Function0<Unit> {
    override fun invoke() {
            viewModel.events.onNext(ShipmentsViewModel.NavigationEvent.SelectDeliveries(destination.id.value))
    }
}
