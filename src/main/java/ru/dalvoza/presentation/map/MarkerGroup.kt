package ru.dalvoza.presentation.map

import kotlinx.collections.immutable.ImmutableList
import markers.MapMarker

/** Markers shown together on a map (one collection of placemarks), under the group's [id]. */
data class MarkerGroup(
    val id: String,
    val markers: ImmutableList<MapMarker>,
)
