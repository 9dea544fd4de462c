package ru.dalvoza.pickup_point.ui

import kotlinx.collections.immutable.ImmutableList as b_2
import kotlinx.collections.immutable.ImmutableSet as d_2
import ru.dalvoza.presentation.map.MarkerGroup as MapLayer

/**
 * Layers, plus ids of visible layers and of hidden and highlighted markers.
 */
internal data class MapState(
    val layers: b_2<MapLayer>,
    val visibleLayerIds: b_2<String>,
    val hiddenMarkerIds: d_2<String>,
    val highlightedMarkerIds: d_2<String>,
)
