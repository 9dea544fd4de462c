package ru.dalvoza.home.presentation

import app.promotion.BannerNavigationItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import promotion.Banner
import ru.dalvoza.domain.promotion.BannerPlace
import ru.pridano.design.compose.designsystem.card.LinkPushProcessor

/** What the home tab shows below its search bar. */
sealed interface HomeState {

    data object Loading : HomeState

    /** The banners could not be loaded (texts for the error screen). */
    data class Error(val title: String, val description: String) : HomeState

    /**
     * The banner places in order, the product cards of each product slider by its product set,
     * the ids of the stories already viewed ([storiesState]), the search field's text, whether the
     * content is dimmed under the focused search field, and the taps.
     */
    data class Content(
        val bannerPlaces: ImmutableList<BannerPlace>,
        val productsBySlider: ImmutableMap<String, ImmutableList<LinkPushProcessor>>,
        val storiesState: ImmutableList<String>,
        val query: String,
        val dimmed: Boolean,
        val onBannerClick: (Banner) -> Unit,
        val onStoryClick: (Banner, String) -> Unit,
        val onNavigationClick: (BannerNavigationItem) -> Unit,
    ) : HomeState {
        /** The viewed stories' ids, which sort last among the stories. */
        val selected: ImmutableList<String> get() = storiesState
    }
}
