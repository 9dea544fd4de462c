/*
 * Builds the pickup-point screen, with a top bar, a clustered marker map, a state-dependent layer
 * over the map and an address search sheet above everything. PickupPointScreen turns
 * PickupPointState into a MapState, which is empty unless the state is Loaded. It hands the map
 * one event stream, merged from caller-supplied events and a local shared flow. The zoom and
 * locate buttons in ReadyState and the chosen search address push into that local flow through
 * tryEmit, so they reach the map alongside outside events. The zone toggles skip the map and call
 * callbacks carried by the Loaded state.
 */
package ru.dalvoza.pickup_point.ui

import ru.pridano.design.compose.VerticalSpacer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import ru.dalvoza.address.autocomplete.ui.AddressAutocompleteScreen
import ru.dalvoza.pickup_point.R
import ru.dalvoza.pickup_point.presentation.PickupPointState
import ru.dalvoza.presentation.map.compose.ClusteredMarkersMap
import ru.dalvoza.presentation.map.compose.MapEvent
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.HorizontalSpacer
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaTopAppBar as BaseTopAppBar
import ru.pridano.design.compose.designsystem.QaIconButton

/**
 * Top-level value handed to ClusteredMarkersMap as its overlayColor, so every recomposition passes
 * the same color.
 */
val overlayColor = Color(0xFF00B33C)

@Composable
fun PickupPointScreen(
    onCloseClick: () -> Unit,
    outsideMapEvents: Flow<MapEvent>,
    state: PickupPointState,
) {
    // Controls the AddressAutocompleteScreen sheet. It is held with remember, not
    // rememberSaveable, so it survives recomposition but resets to false when the activity is
    // recreated.
    var searchVisible by remember { mutableStateOf(false) }
    // With no replay and one extra buffer slot, tryEmit from click handlers succeeds without
    // suspending while the slot is free. A second event sent before the collector takes the first
    // makes tryEmit return false, and that event is dropped. Events sent while nothing collects
    // are lost.
    val mapEvents = remember { MutableSharedFlow<MapEvent>(extraBufferCapacity = 1) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.color6)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalQaNewColors.current.color4),
        ) {
            BaseTopAppBar(
                navigationIcon = {
                    QaBackButton(onClick = onCloseClick)
                },
                title = { Text("Пункт выдачи") },
                actions = {
                    AnimatedVisibility(visible = state is PickupPointState.Loaded) {
                        // AnimatedVisibility keeps composing its content during the exit
                        // animation, so this check makes the button disappear at once when the
                        // state leaves Loaded instead of fading out.
                        if (state is PickupPointState.Loaded) {
                            // Opens the search sheet. Both sheet callbacks below set the flag back
                            // to false.
                            IconButton(onClick = { searchVisible = true }) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_navigation_search_white_32x32),
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                },
            )
            Box {
                // Loading and Error get empty collections, so the map shows no layers or markers
                // until data arrives. Loaded state lists and sets are turned into persistent
                // collection types before being passed to the map.
                val mapState = if (state is PickupPointState.Loaded) {
                    MapState(
                        layers = state.layers.toPersistentList(),
                        visibleLayerIds = state.visibleLayerIds.toPersistentList(),
                        hiddenMarkerIds = state.hiddenMarkerIds.toPersistentSet(),
                        highlightedMarkerIds = state.highlightedMarkerIds.toPersistentSet(),
                    )
                } else {
                    MapState(
                        layers = persistentListOf(),
                        visibleLayerIds = persistentListOf(),
                        hiddenMarkerIds = persistentSetOf(),
                        highlightedMarkerIds = persistentSetOf(),
                    )
                }
                // The map is composed in every state, so it stays in the composition across
                // Loading, Loaded and Error. Caller events and local button events both reach it
                // through the merged flow.
                ClusteredMarkersMap(
                    layers = mapState.layers,
                    visibleLayerIds = mapState.visibleLayerIds,
                    hiddenMarkerIds = mapState.hiddenMarkerIds,
                    highlightedMarkerIds = mapState.highlightedMarkerIds,
                    mapEventsFlow = merge(
                        outsideMapEvents,
                        mapEvents,
                    ),
                    overlayColor = overlayColor,
                    userLocationImage = R.drawable.i_user_location,
                    pointImage = R.drawable.i_point,
                )

                // These children come after the map in the same Box, so they draw on top of it: a
                // loading or error screen covers the map, and ReadyState lays its controls over
                // it.
                when (state) {
                    is PickupPointState.Loading -> {
                        LoadingScreen()
                    }
                    is PickupPointState.Loaded -> {
                        // The Boolean from tryEmit is ignored, so an event that finds the buffer
                        // full is simply dropped.
                        ReadyState(onEvent = { mapEvents.tryEmit(it) }, state = state)
                    }
                    is PickupPointState.Error -> {
                        // The retry callback comes from the Error state itself, so this screen
                        // holds no retry logic.
                        ErrorScreen(throwable = state.error, onRetryClick = state.retry)
                    }
                }
            }
        }

        // As the last child of the outer Box, the sheet draws over both the top bar and the map.
        // Choosing an address hides the sheet first, then sends a Select event with that address's
        // location to the map.
        AddressAutocompleteScreen(
            visible = searchVisible,
            onAddressChosen = { fullAddressInfo ->
                searchVisible = false
                mapEvents.tryEmit(MapEvent.Select(fullAddressInfo.location))
            },
            onDismissRequest = { searchVisible = false },
        )
    }
}

/**
 * Draws the controls over a loaded map. Zoom in and zoom out sit centered on the end edge, locate
 * sits at the bottom end, and the optional zone toggles sit at the bottom start. Map actions go
 * out through onEvent; toggle clicks call the state's own callbacks.
 */
@Composable
fun ReadyState(
    onEvent: (MapEvent) -> Unit,
    state: PickupPointState.Loaded,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // This padding insets every control by 16dp on the sides and 24dp at the top and bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 24.dp),
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
            ) {
                QaIconButton(
                    icon = painterResource(R.drawable.ic_plus_24),
                    onClick = { onEvent(MapEvent.ZoomIn) },
                )
                VerticalSpacer(10.dp)
                QaIconButton(
                    icon = painterResource(R.drawable.ic_minus_24),
                    onClick = { onEvent(MapEvent.ZoomOut) },
                )
            }
            QaIconButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd),
                icon = painterResource(R.drawable.ic_crosshair_24),
                onClick = { onEvent(MapEvent.Locate) },
            )

            // The whole toggle row is shown only when the Loaded state allows it. Each toggle's
            // checked flag and click handler come straight from the state.
            if (state.zonesToggleVisible) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart),
                ) {
                    ToggleButton(
                        text = stringResource(R.string.map_point_zones),
                        checked = state.pointZonesChecked,
                        onClick = state.onPointZonesClick,
                    )
                    HorizontalSpacer(width = 4.dp)
                    ToggleButton(
                        text = stringResource(R.string.map_delivery_zones),
                        checked = state.deliveryZonesChecked,
                        onClick = state.onDeliveryZonesClick,
                    )
                }
            }
        }
    }
}

/**
 * The checked state uses color1 for the background and color6 for the text, and unchecked swaps
 * the two. animateColorAsState fades between them whenever checked changes.
 */
@Composable
fun ToggleButton(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
) {
    val color by animateColorAsState(
        targetValue = if (checked) {
            LocalQaNewColors.current.color1
        } else {
            LocalQaNewColors.current.color6
        },
        label = "Toggle button color",
    )
    // With enabled fixed at true, the surface always takes clicks. Whether it looks checked
    // depends only on the checked argument passed in.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = true,
        shape = RoundedCornerShape(12.dp),
        color = color,
    ) {
        val textColor by animateColorAsState(
            targetValue = if (checked) {
                LocalQaNewColors.current.color6
            } else {
                LocalQaNewColors.current.color1
            },
            label = "Toggle button text color",
        )
        Text(
            color = textColor,
            modifier = Modifier
                .padding(
                    horizontal = 10.dp,
                    vertical = 6.dp,
                ),
            text = text,
            style = LocalQaNewTypography.current.caption1,
        )
    }
}
