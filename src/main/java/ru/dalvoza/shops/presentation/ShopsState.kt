package ru.dalvoza.shops.presentation

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.ShopsViewType
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopSearchResult
import ru.dalvoza.presentation.map.MarkerGroup
import ru.dalvoza.presentation.map.compose.MapEvent
import ru.dalvoza.shops.R
import ru.dalvoza.shops.dialogs.filters.ShopFilter

/** What the shops screen (ShopsScreen) draws: loading, the load's error with a retry, or the shops kept by the applied filters. */
sealed interface ShopsState {

    data object Loading : ShopsState

    data class Error(val error: Throwable, val onRetry: () -> Unit) : ShopsState

    /** The screen's title. */
    enum class Title(@StringRes val resId: Int) {
        SHOPS(R.string.shops_title),
    }

    /**
     * The shops kept and their [markers] (one group), the camera at the found shop ([mapState]),
     * the list or map [viewType], the applied filters and the search's [selectedAddress], with the
     * screen's actions.
     */
    data class Content(
        val title: Title,
        val shops: List<Shop>,
        val markers: ImmutableList<MarkerGroup>,
        val mapState: MapEvent.StateMessage?,
        val viewType: ShopsViewType,
        val appliedFilters: List<ShopFilter>,
        val selectedAddress: ShopSearchResult?,
        val onViewTypeChange: (ShopsViewType) -> Unit,
        val onFiltersClick: () -> Unit,
        val onFiltersApplied: (List<ShopFilter>) -> Unit,
        val onZoomIn: () -> Unit,
        val onZoomOut: () -> Unit,
        val onMyLocationClick: () -> Unit,
        val onBackClick: () -> Unit,
        val onAddressSelected: (ShopSearchResult) -> Unit,
        val onDetectLocationClick: () -> Unit,
        val onShopClick: (Shop) -> Unit,
    ) : ShopsState
}
