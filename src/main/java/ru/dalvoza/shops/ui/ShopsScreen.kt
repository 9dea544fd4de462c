/*
 * Renders the shops screen from a ShopsState. Error and loading states use shared design-system
 * placeholders. Content gets a top bar and a body in which the map is always composed, with the
 * list stacked over it in list mode. Top-bar actions either call state callbacks (back, view-type
 * toggle) or flip a local searchVisible flag. The autocomplete overlay reads that flag and clears
 * it on accept or dismiss, and every map control forwards its click to a callback held in the
 * content state.
 */
package ru.dalvoza.shops.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.ShopsViewType
import ru.dalvoza.domain.shop.ShopFormat
import ru.dalvoza.presentation.map.compose.ClusteredMarkersMap
import ru.dalvoza.presentation.map.compose.OutsideMapEvent
import ru.dalvoza.presentation.ui.localQaColors
import ru.dalvoza.shops.R
import ru.dalvoza.shops.autocomplete.ui.ShopsAutocompleteScreen
import ru.dalvoza.shops.presentation.ShopsState
import ru.pridano.design.compose.QaBackButton as BackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.QaTopAppBar as BaseTopAppBar
import ru.pridano.design.compose.designsystem.QaMapButton
import ru.pridano.design.compose.widgets.BadgedElevatedFloatingActionButton

/**
 * Fills the whole area with the opaque background colour, so when stacked over the map it hides it
 * completely.
 */
@Composable
fun ListShopState(
    state: ShopsState.Content,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(localQaColors.current.background),
    ) {
        // Empty padding because the caller's Box already applies the scaffold insets and the 16dp
        // side and bottom padding.
        ShopsList(uiState = state, contentPadding = PaddingValues())
    }
}

@Composable
fun MapShopState(
    state: ShopsState.Content,
    outsideMapEvents: Flow<OutsideMapEvent>,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        shape = RoundedCornerShape(12.dp),
        color = localQaColors.current.background,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Flagship ids are the shops whose format type is FLAGSHIP. A shop with a null format
            // gives null for the type and is left out. For example, shops A (FLAGSHIP), B (no
            // format) and C (another type) yield the set {A.id}. The set is rebuilt on every
            // recomposition and passed to the map together with the flagship pin drawable.
            ClusteredMarkersMap(
                markers = state.markers,
                mapState = state.mapState,
                flagshipShopIds = state.shops
                    .filter { it.format?.type == ShopFormat.ShopFormatType.FLAGSHIP }
                    .map { it.id }
                    .toImmutableSet(),
                outsideMapEvents = outsideMapEvents,
                customPinRes = R.drawable.ic_pin_flagship,
            )

            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 16.dp, end = 16.dp),
            ) {
                // The filters button sits in the top-end corner. Its badge slot draws the dot
                // below only while appliedFilters is non-empty.
                BadgedElevatedFloatingActionButton(
                    painterResource(R.drawable.ic_filter),
                    state.onFiltersClick,
                ) {
                    // Dot that marks applied filters
                    if (state.appliedFilters.isNotEmpty()) {
                        // A 12dp accent-coloured circle pinned to the top-end of the button.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(12.dp)
                                .clip(CircleShape)
                                .background(localQaColors.current.accent),
                        )
                    }
                }
            }

            // Zoom in and zoom out are stacked vertically and centred on the end edge, 10dp apart.
            // Each only forwards to the matching state callback.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp),
            ) {
                QaMapButton(
                    modifier = Modifier.size(40.dp),
                    painter = painterResource(R.drawable.ic_zoom_in),
                    onClick = state.onZoomIn,
                )
                VerticalSpacer(10.dp)
                QaMapButton(
                    modifier = Modifier.size(40.dp),
                    painter = painterResource(R.drawable.ic_zoom_out),
                    onClick = state.onZoomOut,
                )
            }

            // The my-location button sits in the bottom-end corner and calls onMyLocationClick.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 16.dp),
            ) {
                QaMapButton(
                    painter = painterResource(R.drawable.ic_my_location),
                    onClick = state.onMyLocationClick,
                )
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ShopsScreen(
    state: ShopsState,
    outsideMapEvents: Flow<OutsideMapEvent>,
    modifier: Modifier = Modifier,
) {
    // Search visibility lives in this composable rather than in ShopsState. Because it is
    // remembered above the when, it survives switches between Error, Loading and Content while
    // ShopsScreen stays composed.
    var searchVisible by remember { mutableStateOf(false) }

    // The when branches on the state type, so each state draws exactly one of the three layouts.
    when (state) {
        is ShopsState.Error -> QaErrorScreenState(modifier, state.error, state.onRetry)

        ShopsState.Loading -> QaLoadingScreenState(modifier)

        is ShopsState.Content -> {
            // The Box holds the Scaffold and the autocomplete screen as siblings. The autocomplete
            // comes later, so it is drawn above the whole scaffold, top bar included.
            Box(modifier = modifier.fillMaxSize()) {
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(localQaColors.current.background),
                    topBar = {
                        BaseTopAppBar(
                            title = { Text(stringResource(state.title.resId)) },
                            modifier = Modifier.fillMaxWidth(),
                            navigationIcon = { BackButton(onClick = state.onBackClick) },
                            actions = {
                                IconButton(
                                    onClick = {
                                        state.onViewTypeChange(
                                            when (state.viewType) {
                                                // The toggle always requests the other view: LIST
                                                // asks for MAP and MAP asks for LIST. The state's
                                                // callback decides what to do with the request.
                                                ShopsViewType.LIST -> ShopsViewType.MAP
                                                ShopsViewType.MAP -> ShopsViewType.LIST
                                            },
                                        )
                                    },
                                ) {
                                    Icon(
                                        painter = when (state.viewType) {
                                            // The icon shows the view the button switches to, not
                                            // the current one: the list view shows the map icon.
                                            ShopsViewType.LIST -> painterResource(R.drawable.ic_map)
                                            ShopsViewType.MAP -> painterResource(R.drawable.ic_list)
                                        },
                                        contentDescription = "",
                                        modifier = Modifier.size(24.dp),
                                    )
                                }
                                IconButton(onClick = { searchVisible = true }) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_search),
                                        contentDescription = "",
                                        modifier = Modifier.size(24.dp),
                                    )
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = localQaColors.current.background,
                                actionIconContentColor = localQaColors.current.iconPrimary,
                            ),
                        )
                    },
                ) {
                    // padding(it) first applies the scaffold's inner padding so content starts
                    // below the top bar. The 16dp start, end and bottom padding is added after it.
                    Box(
                        modifier = Modifier
                            .background(localQaColors.current.background)
                            .padding(it)
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    ) {
                        // The map is composed in both view modes. In list mode, the two boxes that
                        // follow are drawn over it in order.
                        MapShopState(state, outsideMapEvents)
                        if (state.viewType == ShopsViewType.LIST) {
                            // Swallows touches so the map underneath the list stays inert
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .pointerInteropFilter { true },
                            )
                            // The list is drawn last, so it is topmost. Its opaque background
                            // covers the map, and the box beneath it blocks touches.
                            ListShopState(state)
                        }
                    }
                }

                // Accepting a suggestion hides the overlay before passing the suggestion to
                // onAddressSelected. The query is prefilled with the selected address name, or
                // null when no address is selected.
                ShopsAutocompleteScreen(
                    visible = searchVisible,
                    onShopSuggestionAccepted = {
                        searchVisible = false
                        state.onAddressSelected(it)
                    },
                    onDismissRequest = { searchVisible = false },
                    initialQuery = state.selectedAddress?.name,
                    changeRegion = state.onDetectLocationClick,
                )
            }
        }
    }
}
