/*
 * Maps each store state to the screen state the view renders: loading, content or error, each
 * titled with emptyText. For the ready state it flattens the store's sections into one list of
 * section titles and item rows. Title clicks go back to the store as intents, while row buttons
 * emit navigation events through the action classes. Every result gets a back handler that
 * executes ExitCommand on the router.
 */
package ru.dalvoza.presentation.shipments

import message.DeliveryMessage
import app.geo.GeoPoint
import app.navigation.ExitCommand
import app.navigation.RootCommand
import ru.dalvoza.R
import ru.dalvoza.presentation.shipments.ShipmentsViewModel.ShipmentSection.DELIVER
import ru.dalvoza.presentation.shipments.ShipmentsViewModel.ShipmentSection.PICKUP
import ru.dalvoza.presentation.shipments.ShipmentsViewModel.ShipmentSection.DROP_OFF
import kotlin.sequences.sequence
import shipment.Destination

internal class ScreenStateMapper(
        private val viewModel: ShipmentsViewModelImpl,
        private val router: RootCommand
) : Function1<ShipmentsStore.ShipmentsStoreState, ShipmentsViewModel.ScreenState> {

    /**
     * Besides the list, the content state carries the swipe refresh flag and a refresh callback
     * that sends RefreshIntent to the store.
     */
    override fun invoke(state: ShipmentsStore.ShipmentsStoreState): ShipmentsViewModel.ScreenState =
            when (state) {
                is ShipmentsStore.ShipmentsStoreState.LoadingState -> ShipmentsViewModel.ScreenState.Loading(viewModel.resourceManager.emptyText())
                is ShipmentsStore.ShipmentsStoreState.ReadyState -> ShipmentsViewModel.ScreenState.Content(
                    viewModel.resourceManager.emptyText(),
                    ArrayList<ShipmentsViewModel.Section>().apply {
                        // Read once so every row's distance is measured against the same user
                        // location.
                        val userLocation = state.userLocation
                        // Sections appear in the iteration order of shipmentSections; each
                        // contributes its title first, then its rows.
                        state.shipmentSections.forEach { (section, sectionState) ->
                            addAll(sequence {
                                // The title is yielded even for a collapsed section and carries
                                // the full item count, so a section of 3 items gives 1 entry
                                // collapsed and 4 expanded; clicking it sends SelectSectionIntent
                                // for that section.
                                yield(
                                    ShipmentsViewModel.SectionTitle(
                                        when (section) {
                                            PICKUP -> DeliveryMessage.ResourceMessage(R.string.shipments_section_pickup)
                                            DELIVER -> DeliveryMessage.ResourceMessage(R.string.shipments_section_deliver)
                                            DROP_OFF -> DeliveryMessage.ResourceMessage(R.string.shipments_section_drop_off)
                                        },
                                        sectionState.items.size,
                                        sectionState.expanded
                                    ) { viewModel.store.accept(ShipmentsStore.ShipmentsStoreIntent.SelectSectionIntent(section)) }
                                )
                                if (sectionState.expanded) {
                                    yieldAll(
                                        sectionState.items.map { item ->
                                            when (section) {
                                                // Pickup rows describe the item's source rather than
                                                // its destination; a null source gives empty name,
                                                // address and metro, a distance from GeoPoint(0.0,
                                                // 0.0), and no action button.
                                                PICKUP -> {
                                                    val source = item.source
                                                    ShipmentsViewModel.ShipmentItem(
                                                        source?.name ?: "",
                                                        source?.address ?: "",
                                                        source?.metro ?: emptyList(),
                                                        viewModel.resourceManager.distanceText(
                                                            source?.location ?: GeoPoint(0.0, 0.0),
                                                            userLocation
                                                        ),
                                                        null
                                                    )
                                                }
                                                // Delivery rows get a button whose action emits
                                                // SelectDeliveries with the destination id.
                                                DELIVER -> destinationItem(
                                                    item.destination,
                                                    userLocation,
                                                    R.string.shipments_action_select_deliveries,
                                                    OpenShipmentAction(viewModel, item.destination)
                                                )
                                                // Drop-off rows get a button whose action emits
                                                // ShowOnMap with the whole destination.
                                                DROP_OFF -> destinationItem(
                                                    item.destination,
                                                    userLocation,
                                                    R.string.shipments_action_show_on_map,
                                                    OpenDestinationAction(viewModel, item.destination)
                                                )
                                            }
                                        }
                                    )
                                }
                            })
                        }
                    },
                    state.isSwipeRefreshInProgress
                ) { viewModel.store.accept(ShipmentsStore.ShipmentsStoreIntent.RefreshIntent) }
                is ShipmentsStore.ShipmentsStoreState.ErrorState -> ShipmentsViewModel.ScreenState.Error(viewModel.resourceManager.emptyText(), state.throwable).apply {
                    onRetry = { viewModel.store.accept(ShipmentsStore.ShipmentsStoreIntent.BackIntent) }
                }
            }.apply {
                // Applied after the when, so loading, content and error states all get the same
                // back handler.
                onBack = { router.execute(ExitCommand) }
            }

    /**
     * Builds a destination row, preferring each outlet field over the destination's own: the name
     * falls back from outlet to destination to an empty string, while address and location have no
     * empty fallback. The button title comes from actionTitle, and a click runs onAction.
     */
    private fun destinationItem(
            destination: Destination,
            userLocation: GeoPoint,
            actionTitle: Int,
            onAction: () -> Unit
    ) = destination.outlet.let { outlet ->
        ShipmentsViewModel.ShipmentItem(
            outlet?.name ?: destination.name ?: "",
            outlet?.address ?: destination.address,
            outlet?.metro ?: destination.metro ?: emptyList(),
            viewModel.resourceManager.distanceText(
                outlet?.location ?: destination.location,
                userLocation
            ),
            ShipmentsViewModel.ShipmentItem.Action(DeliveryMessage.ResourceMessage(actionTitle)).apply { onClick = onAction }
        )
    }
}
