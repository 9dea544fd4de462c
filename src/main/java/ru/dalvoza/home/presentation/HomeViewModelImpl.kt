package ru.dalvoza.home.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.lifecycle.doOnResume
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import extensions.asValue
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.promotion.BannerGroupName
import ru.dalvoza.home.R
import ru.dalvoza.home.domain.HomeStore
import ru.dalvoza.home.domain.HomeStore.HomeEvent
import ru.dalvoza.home.domain.HomeStore.Intent
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct
import ru.pridano.design.compose.designsystem.card.PushMessage

/**
 * The home tab's view model: keeps the [HomeStore] of [groupName] in the component's instance
 * keeper (so it outlives configuration changes) and maps its state to what the screen draws.
 * Product cards are the small ones (no cart button), square, built by [cardFromProduct].
 */
class HomeViewModelImpl(
    storeFactory: HomeStore.Factory,
    private val cardFromProduct: BaseItemCardStateFromProduct,
    componentContext: ComponentContext,
    groupName: BannerGroupName,
) : HomeViewModel {

    /** The error texts' resources: the card builder's context. */
    private val context = cardFromProduct.resourceManager.context

    /** Builds the home tab's view model for a component and a banner group. */
    fun interface Factory {
        fun create(componentContext: ComponentContext, groupName: BannerGroupName): HomeViewModelImpl
    }

    private val store: HomeStore = componentContext.instanceKeeper.getStore { storeFactory.create(groupName) }

    override val labels: Flow<HomeEvent> = store.labels

    init {
        // The error screen has no retry button: coming back to the tab after a failed load
        // loads again.
        componentContext.lifecycle.doOnResume {
            if (store.state.error != null && !store.state.isLoading) store.accept(Intent.Refresh)
        }
    }

    override val state: Value<StateWithToolbarState<HomeState>> = store.asValue().map { state ->
        StateWithToolbarState(
            state = state.toHomeState(),
            onSearch = { query -> store.accept(Intent.Search(query)) },
            onScannerClick = { store.accept(Intent.ScannerClick) },
            onSearchQueryChanged = { query -> store.accept(Intent.QueryChange(query)) },
            onSearchFocusChanged = { focused -> store.accept(Intent.SearchFocusChange(focused)) },
        )
    }

    private fun HomeStore.State.toHomeState(): HomeState {
        val places = places
        return when {
            // Places already loaded stay on screen while a reload runs or after it failed.
            places != null -> HomeState.Content(
                bannerPlaces = places.toImmutableList(),
                productsBySlider = productsBySlider.mapValues { (_, products) ->
                    products.map { product ->
                        cardFromProduct(
                            product = product,
                            isFavorite = product.id in favoriteIds,
                            isOutOfStock = isPriceRestricted,
                            expectedCardFormat = PushMessage.LoadingModel,
                            aspectRatio = CARD_ASPECT_RATIO,
                            onClickItem = { store.accept(Intent.ProductClick(product.id)) },
                            onClickFavorite = { store.accept(Intent.ToggleFavorite(product.id)) },
                        )
                    }.toImmutableList()
                }.toImmutableMap(),
                storiesState = viewedStoryIds.toImmutableList(),
                query = query,
                dimmed = isSearchFocused,
                onBannerClick = { banner -> store.accept(Intent.BannerClick(banner)) },
                onStoryClick = { banner, placeId -> store.accept(Intent.StoryClick(banner, placeId)) },
                onNavigationClick = { item -> store.accept(Intent.NavigationClick(item)) },
            )
            error != null -> HomeState.Error(
                title = context.getString(R.string.home_error_title),
                description = context.getString(R.string.home_error_description),
            )
            else -> HomeState.Loading
        }
    }

    private companion object {
        const val CARD_ASPECT_RATIO = 1f
    }
}
