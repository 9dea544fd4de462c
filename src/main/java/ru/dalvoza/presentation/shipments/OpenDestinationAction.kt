/*
 * Click action that pushes a ShowOnMap navigation event for its whole destination onto the view
 * model's events stream.
 */
package ru.dalvoza.presentation.shipments

import shipment.Destination

internal class OpenDestinationAction(
    private val viewModel: ShipmentsViewModelImpl,
    private val destination: Destination,
) : Function0<Unit> {
    override fun invoke() {
            viewModel.events.onNext(ShipmentsViewModel.NavigationEvent.ShowOnMap(destination))
    }
}
