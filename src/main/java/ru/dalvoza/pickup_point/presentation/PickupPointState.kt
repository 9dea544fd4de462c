package ru.dalvoza.pickup_point.presentation

import ru.dalvoza.presentation.map.MarkerGroup

/** What the pickup points screen shows. */
sealed interface PickupPointState {
    object Loading : PickupPointState

    /**
     * The map's [layers] (only [visibleLayerIds] shown, [hiddenMarkerIds] left off,
     * [highlightedMarkerIds] marked) and the zone toggles, shown when [zonesToggleVisible].
     */
    data class Loaded(
        val layers: List<MarkerGroup>,
        val visibleLayerIds: List<String>,
        val hiddenMarkerIds: Set<String>,
        val highlightedMarkerIds: Set<String>,
        val zonesToggleVisible: Boolean,
        val pointZonesChecked: Boolean,
        val deliveryZonesChecked: Boolean,
        val onPointZonesClick: () -> Unit,
        val onDeliveryZonesClick: () -> Unit,
    ) : PickupPointState

    data class Error(val error: Throwable, val retry: () -> Unit) : PickupPointState
}
