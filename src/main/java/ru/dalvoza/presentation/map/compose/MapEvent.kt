package ru.dalvoza.presentation.map.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.geo.GeoPoint
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.presentation.map.MarkerGroup

/** A command to the map's camera. */
sealed interface MapEvent {
    object ZoomIn : MapEvent
    object ZoomOut : MapEvent
    /** Back to the user's location; the map here has no location source, so the camera stays. */
    object Locate : MapEvent
    data class Select(val location: GeoPoint) : MapEvent
    /** The camera to [point] at [zoom]. */
    data class StateMessage(val point: GeoPoint, val zoom: Float, val animated: Boolean) : MapEvent
}

/**
 * The markers of the [visibleLayerIds] layers but the [hiddenMarkerIds], the
 * [highlightedMarkerIds] marked, each drawn with [pointImage]; [mapEventsFlow] moves the camera.
 * [overlayColor] and [userLocationImage] are for zones and the user's place, which this map does
 * not draw.
 */
@Composable
fun ClusteredMarkersMap(
    layers: ImmutableList<MarkerGroup>,
    visibleLayerIds: ImmutableList<String>,
    hiddenMarkerIds: ImmutableSet<String>,
    highlightedMarkerIds: ImmutableSet<String>,
    mapEventsFlow: Flow<MapEvent>,
    @Suppress("UNUSED_PARAMETER") overlayColor: Color,
    @Suppress("UNUSED_PARAMETER") userLocationImage: Int,
    pointImage: Int,
    modifier: Modifier = Modifier,
) {
    ClusteredMarkersMap(
        markerGroups = layers.filter { it.id in visibleLayerIds }
            .map { group -> group.copy(markers = group.markers.filterNot { it.id in hiddenMarkerIds }.toImmutableList()) }
            .toImmutableList(),
        modifier = modifier,
        selectedMarkerIds = highlightedMarkerIds,
        normalMarkerIconRes = pointImage,
        mapEvents = mapEventsFlow,
    )
}
