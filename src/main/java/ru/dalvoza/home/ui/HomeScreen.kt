/*
 * Renders the home screen as a search bar on top of a body chosen by the HomeState variant: a
 * loading screen, an error screen or the banner feed. For content, HomeContent walks the banner
 * places in a lazy column and picks one banner composable per place type, handing down the click
 * callbacks held in the state. HomeScreen wraps the body in DimmedContent, which lays a tinted
 * overlay over it while the content state is flagged dimmed. Text edits, submissions, scanner taps
 * and focus changes go to the toolbar callbacks, not to the state.
 */
package ru.dalvoza.home.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.design.search.QaSearchBar
import ru.dalvoza.domain.promotion.BannerPlace.PlaceType as BannerType
import ru.dalvoza.home.R
import ru.dalvoza.home.presentation.HomeState
import ru.dalvoza.home.presentation.StateWithToolbarState
import ru.dalvoza.home.ui.banners.FourColumnsSlider
import ru.dalvoza.home.ui.banners.FourColumnsTails
import ru.dalvoza.home.ui.banners.NavigationItemContent as NavigationItem
import ru.dalvoza.home.ui.banners.ProductsSlider
import ru.dalvoza.home.ui.banners.SliderBanner
import ru.dalvoza.home.ui.banners.SmallSlider
import ru.dalvoza.home.ui.banners.StoriesBanner
import ru.dalvoza.home.ui.banners.TagsBanner
import ru.dalvoza.home.ui.banners.ThreeColumnsSlider
import ru.dalvoza.home.ui.banners.ThreeColumnsTailsBanner as ThreeColumnsTails
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState

@Composable
fun HomeContent(
    state: HomeState.Content,
) {
    // The remembered list state keeps the scroll position across recompositions of the feed.
    val listState = rememberLazyListState()

    LazyColumn(
        state = listState,
    ) {
        // Place ids serve as both key and content type, so they must be unique within
        // bannerPlaces; LazyColumn throws on a duplicate key. Each place also gets its own reuse
        // pool, so item compositions are not shared between places.
        items(
            items = state.bannerPlaces,
            key = { bannerPlace -> bannerPlace.id },
            contentType = { bannerPlace -> bannerPlace.id },
        ) { place ->
            val content = place.data
            // A navigation header with the headline title is drawn above the banner only when the
            // place has data. With null data the header is skipped, and every data-derived
            // argument below is null.
            content?.run {
                NavigationItem(headLine?.title, state.onNavigationClick, navigationItem, modifier = Modifier.padding(bottom = 16.dp))
            }
            val modifier = Modifier.padding(bottom = 24.dp)
            // Every banner shares the same 24dp bottom padding. Place types not listed fall to
            // else, so they show at most the header.
            when (place.placeType) {
                // Stories are sorted with a comparator built from the whole state before display,
                // and the sorted copy becomes an immutable list. The story click also reports
                // which place it came from.
                BannerType.STORIES -> StoriesBanner(
                    place.banners.sortedWith(StoriesComparator(state)).toImmutableList(),
                    state.storiesState,
                    { banner -> state.onStoryClick(banner, place.id) },
                    modifier,
                )
                BannerType.TAGS -> TagsBanner(place.banners, state.onBannerClick, modifier)
                BannerType.SLIDER -> SliderBanner(
                    interval = content?.autoSlidingTimeout,
                    bannerList = place.banners,
                    onClick = state.onBannerClick,
                    modifier = modifier,
                )
                // This slider draws only when the data names a product set and productsBySlider
                // holds items for that id. Otherwise the place shows nothing beyond its header.
                BannerType.PRODUCTS_SLIDER -> content?.productSliderOptions?.productSet?.let { sliderId ->
                    state.productsBySlider[sliderId]?.also { items -> ProductsSlider(items, modifier) }
                }
                BannerType.SMALL_SLIDER -> SmallSlider(
                    bannerList = place.banners,
                    onClick = state.onBannerClick,
                    mobileSize = content?.bannerItemCount,
                    modifier = modifier,
                )
                BannerType.FOUR_COLUMNS_TAILS -> FourColumnsTails(
                    bannerPlace = place,
                    onClick = state.onBannerClick,
                    modifier = modifier
                )
                BannerType.THREE_COLUMNS_TAILS -> ThreeColumnsTails(place.banners, state.onBannerClick, modifier)
                BannerType.FOUR_COLUMNS_SLIDER -> FourColumnsSlider(
                    bannerList = place.banners,
                    onClick = state.onBannerClick,
                    modifier = modifier
                )
                BannerType.THREE_COLUMNS_SLIDER -> ThreeColumnsSlider(
                    bannerList = place.banners,
                    onClick = state.onBannerClick,
                    modifier = modifier
                )
                else -> Unit
            }
        }
    }
}

@Composable
fun HomeScreen(
    toolbar: StateWithToolbarState<HomeState>,
    state: HomeState,
) {
    // The search field shows the query only in the content state and is empty otherwise.
    // Submitting a search calls onSearch and then resets the query to "" through
    // onSearchQueryChanged.
    Scaffold(
        modifier = Modifier.background(LocalQaNewColors.current.color4),
        topBar = {
            QaSearchBar(
                value = when(state) {
                    is HomeState.Content -> state.query
                    else -> ""
                },
                placeholderText = stringResource(R.string.search_name, stringResource(R.string.search_placeholder)),
                onValueChange = { query -> toolbar.onSearchQueryChanged(query) },
                onSearchAction = {
                    toolbar.onSearch(it)
                    toolbar.onSearchQueryChanged("")
                },
                onScanner = toolbar.onScannerClick,
                onSearchFocusChanged = { focused -> toolbar.onSearchFocusChanged(focused) }
            )
        }
    ){ padding ->
        DimmedContent(
            dimmed = (state as? HomeState.Content)?.dimmed ?: false,
        ) {
            // The scaffold padding is applied so the body starts below the search bar instead of
            // under it.
            val modifier = Modifier.padding(padding)
            Row(modifier) {
                // Any HomeState subtype other than the three handled here leaves the body empty.
                when(state) {
                    is HomeState.Loading -> {
                        QaLoadingScreenState(
                            modifier = Modifier.background(LocalQaNewColors.current.color4).fillMaxSize()
                        )
                    }
                    is HomeState.Error -> QaErrorScreenState(
                        title = state.title,
                        description = state.description,
                    )
                    is HomeState.Content -> HomeContent(state)
                    else -> Unit
                }
            }
        }
    }
}

@Composable
fun DimmedContent(
    dimmed: Boolean,
    content: @Composable () -> Unit,
) {
    // Content is placed first and the overlay second in the same Box, so the overlay is drawn on
    // top and covers the whole area.
    Box {
        content()
        if (dimmed) {
            // The overlay is composed only while dimmed is true, so the tint alpha targets 0.25
            // here.
            val dimAmount by animateFloatAsState(
                targetValue = if (dimmed) 0.25f else 0f,
                animationSpec = tween(500),
                label = "",
            )
            val focusManager = LocalFocusManager.current

            // Overlay over the content; tapping it drops the focus
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(LocalQaNewColors.current.color32State.value.copy(alpha = dimAmount))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = dimmed,
                    ) {
                        // Because the overlay is clickable, it takes the taps while dimmed, so the
                        // content beneath does not receive them. With indication set to null, no
                        // ripple is shown on tap.
                        focusManager.clearFocus()
                    }
            )
        }
    }
}
