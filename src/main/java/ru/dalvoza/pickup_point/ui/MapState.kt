/*
 * Groups the map's marker groups with ID collections that choose which groups are shown and which
 * markers are hidden or highlighted.
 */
package ru.dalvoza.pickup_point.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import ru.dalvoza.presentation.map.MarkerGroup as MapLayer

internal data class MapState(
    val layers: ImmutableList<MapLayer>,
    val visibleLayerIds: ImmutableList<String>,
    val hiddenMarkerIds: ImmutableSet<String>,
    val highlightedMarkerIds: ImmutableSet<String>,
)
