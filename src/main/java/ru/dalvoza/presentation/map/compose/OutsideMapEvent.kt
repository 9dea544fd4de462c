package ru.dalvoza.presentation.map.compose

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dalvoza.presentation.map.MarkerGroup

/** A command to the map's camera from outside the map (the shops screen's buttons): [MapEvent] under the name it uses. */
typealias OutsideMapEvent = MapEvent

/**
 * The shops screen's map: the [markers], the shops of [flagshipShopIds] drawn with [customPinRes];
 * the camera starts at [mapState] (when given) and follows [outsideMapEvents].
 */
@Composable
fun ClusteredMarkersMap(
    markers: ImmutableList<MarkerGroup>,
    mapState: MapEvent.StateMessage?,
    flagshipShopIds: ImmutableSet<String>,
    outsideMapEvents: Flow<OutsideMapEvent>,
    customPinRes: Int,
    modifier: Modifier = Modifier,
) {
    ClusteredMarkersMap(
        markerGroups = markers,
        modifier = modifier,
        selectedMarkerIds = flagshipShopIds,
        selectedMarkerIconRes = customPinRes,
        mapEvents = if (mapState == null) outsideMapEvents else merge(flowOf(mapState), outsideMapEvents),
    )
}
