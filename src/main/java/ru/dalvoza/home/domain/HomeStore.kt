package ru.dalvoza.home.domain

import app.promotion.BannerNavigationItem
import app.promotion.PromotionDataSource
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import promotion.Banner
import promotion.BannerGroup
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.auth.RequestSettingsUseCase
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductFilterParams
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.domain.promotion.BannerGroupName
import ru.dalvoza.domain.promotion.BannerPlace

/**
 * The home tab's store: loads the banner places of the [groupName] group, the products of every
 * product slider among them and which of those products are favourites; keeps the viewed stories,
 * the search field's text and focus; turns taps into [HomeEvent]s for the screen to navigate by.
 * A change of the sign-in state reloads everything, as favourites depend on it.
 *
 * The constructor's parameter order is the one HomeStoreFactory passes.
 */
class HomeStore(
    storeFactory: StoreFactory,
    promotionDataSource: PromotionDataSource,
    catalogDataSource: CatalogDataSource,
    checkIfProductsFavorite: CheckIfProductsFavorite,
    addFavoriteProduct: AddFavoriteProduct,
    removeFavoriteProduct: RemoveFavoriteProduct,
    subscribeToFavoriteChanges: SubscribeToFavoriteChanges,
    requestSettings: RequestSettingsUseCase,
    observeAuth: ObserveAuthUseCase,
    groupName: BannerGroupName,
) : Store<HomeStore.Intent, HomeStore.State, HomeStore.HomeEvent> by storeFactory.create(
    name = "HomeStore",
    initialState = State(),
    bootstrapper = Bootstrapper(promotionDataSource, subscribeToFavoriteChanges, observeAuth),
    executorFactory = {
        Executor(
            promotionDataSource,
            catalogDataSource,
            checkIfProductsFavorite,
            addFavoriteProduct,
            removeFavoriteProduct,
            requestSettings,
            groupName,
        )
    },
    // The executor dispatches whole states: the newest one replaces the current.
    reducer = Reducer<State, State> { message -> message },
) {

    /** Builds the store for the group of banners the screen shows. */
    fun interface Factory {
        fun create(args: BannerGroupName): HomeStore
    }

    sealed interface Intent {
        data object Refresh : Intent
        data class BannerClick(val banner: Banner) : Intent
        /** A story of the stories place [placeId]; the story opens with all of the place's banners. */
        data class StoryClick(val banner: Banner, val placeId: String) : Intent
        data class NavigationClick(val item: BannerNavigationItem) : Intent
        data class ProductClick(val productId: String) : Intent
        data class ToggleFavorite(val productId: String) : Intent
        data class QueryChange(val query: String) : Intent
        data class Search(val query: String) : Intent
        data class SearchFocusChange(val focused: Boolean) : Intent
        data object ScannerClick : Intent
    }

    /**
     * [places] is null until the first load ends; [error] is the failure of the last load (the
     * places of an earlier load are kept then). [productsBySlider] holds the products of each
     * product slider by its product set; [isPriceRestricted]: the company hides prices from some
     * customers.
     */
    data class State(
        val isLoading: Boolean = true,
        val error: Throwable? = null,
        val places: List<BannerPlace>? = null,
        val productsBySlider: Map<String, List<Product>> = emptyMap(),
        val favoriteIds: Set<String> = emptySet(),
        val viewedStoryIds: List<String> = emptyList(),
        val isPriceRestricted: Boolean = false,
        val query: String = "",
        val isSearchFocused: Boolean = false,
    )

    /** What the screen must open. */
    sealed interface HomeEvent {
        data class OpenBanner(val banner: Banner) : HomeEvent
        /** The "show all" button of a place's heading. */
        data class OpenBannerButton(val banner: BannerNavigationItem) : HomeEvent
        data object OpenScanner : HomeEvent
        data class OpenSearch(val query: String) : HomeEvent
        data class OpenProduct(val productId: String) : HomeEvent
        /** [story]: the banners of the stories place, [banner]: the one tapped. */
        data class OpenStory(val story: List<Banner>, val banner: Banner) : HomeEvent
    }

    private sealed interface Action {
        data object Load : Action
        data class ViewedStories(val ids: List<String>) : Action
        data class FavoriteChanged(val productId: String, val isFavorite: Boolean) : Action
    }

    private class Bootstrapper(
        private val promotionDataSource: PromotionDataSource,
        private val subscribeToFavoriteChanges: SubscribeToFavoriteChanges,
        private val observeAuth: ObserveAuthUseCase,
    ) : CoroutineBootstrapper<Action>() {
        override fun invoke() {
            dispatch(Action.Load)
            scope.launch {
                promotionDataSource.observeFavorite().collect { dispatch(Action.ViewedStories(it)) }
            }
            scope.launch {
                subscribeToFavoriteChanges(NoParams).asFlow().collect {
                    dispatch(Action.FavoriteChanged(it.productId, it.isFavorite))
                }
            }
            scope.launch {
                // The current sign-in state is the one just loaded for; only later changes reload.
                observeAuth(NoParams).asFlow().distinctUntilChanged().drop(1).collect { dispatch(Action.Load) }
            }
        }
    }

    private class Executor(
        private val promotionDataSource: PromotionDataSource,
        private val catalogDataSource: CatalogDataSource,
        private val checkIfProductsFavorite: CheckIfProductsFavorite,
        private val addFavoriteProduct: AddFavoriteProduct,
        private val removeFavoriteProduct: RemoveFavoriteProduct,
        private val requestSettings: RequestSettingsUseCase,
        private val groupName: BannerGroupName,
    ) : CoroutineExecutor<Intent, Action, State, State, HomeEvent>() {

        private var loading: Job? = null

        override fun executeAction(action: Action) {
            when (action) {
                Action.Load -> load()
                is Action.ViewedStories -> dispatch(state().copy(viewedStoryIds = action.ids))
                is Action.FavoriteChanged -> {
                    val favoriteIds = state().favoriteIds
                    dispatch(
                        state().copy(
                            favoriteIds = if (action.isFavorite) favoriteIds + action.productId
                            else favoriteIds - action.productId
                        )
                    )
                }
            }
        }

        override fun executeIntent(intent: Intent) {
            when (intent) {
                Intent.Refresh -> load()
                is Intent.BannerClick -> publish(HomeEvent.OpenBanner(intent.banner))
                is Intent.StoryClick -> {
                    // The stories open in the order the screen shows them: the viewed ones last.
                    val viewedIds = state().viewedStoryIds
                    val stories = state().places?.firstOrNull { it.id == intent.placeId }
                        ?.banners?.sortedBy { it.id in viewedIds } ?: listOf(intent.banner)
                    promotionDataSource.setFavoritePromotionId(intent.banner.id)
                    publish(HomeEvent.OpenStory(stories, intent.banner))
                }
                is Intent.NavigationClick -> publish(HomeEvent.OpenBannerButton(intent.item))
                is Intent.ProductClick -> publish(HomeEvent.OpenProduct(intent.productId))
                is Intent.ToggleFavorite -> scope.launch {
                    // The favourites change stream brings the new flag; a failure leaves it as is.
                    try {
                        if (intent.productId in state().favoriteIds) {
                            removeFavoriteProduct(RemoveFavoriteProduct.Params(intent.productId)).await()
                        } else {
                            addFavoriteProduct(AddFavoriteProduct.Params(intent.productId)).await()
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // Nothing to show: the card keeps its current flag.
                    }
                }
                is Intent.QueryChange -> dispatch(state().copy(query = intent.query))
                is Intent.Search -> publish(HomeEvent.OpenSearch(intent.query))
                is Intent.SearchFocusChange -> dispatch(state().copy(isSearchFocused = intent.focused))
                Intent.ScannerClick -> publish(HomeEvent.OpenScanner)
            }
        }

        /** Loads everything again; a load still running is dropped. */
        private fun load() {
            loading?.cancel()
            dispatch(state().copy(isLoading = true, error = null))
            loading = scope.launch {
                try {
                    val places = when (val result = promotionDataSource.getBannerPlacesForGroup(groupName.toBannerGroup())) {
                        is Result2.Success -> result.data
                        is Result2.Error -> throw result.throwable
                    }
                    val productsBySlider = loadSliderProducts(places)
                    val productIds = productsBySlider.values.flatten().map { it.id }.toSet()
                    val favoriteIds = if (productIds.isEmpty()) emptySet()
                    else checkIfProductsFavorite(CheckIfProductsFavorite.Params(productIds)).await()
                    // A failed settings request leaves prices unrestricted instead of failing the load.
                    val settingsResult = requestSettings()
                    val priceRestricted = settingsResult is Result2.Success &&
                        settingsResult.data.settings.priceRestriction.isEnabled
                    dispatch(
                        state().copy(
                            isLoading = false,
                            error = null,
                            places = places,
                            productsBySlider = productsBySlider,
                            favoriteIds = favoriteIds,
                            isPriceRestricted = priceRestricted,
                        )
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    dispatch(state().copy(isLoading = false, error = e))
                }
            }
        }

        /**
         * The products of each product slider place, by its product set (the first page, up to its
         * max count). A slider whose products fail to load is left out (it shows nothing).
         */
        private suspend fun loadSliderProducts(places: List<BannerPlace>): Map<String, List<Product>> =
            places.filter { it.placeType == BannerPlace.PlaceType.PRODUCTS_SLIDER }
                .mapNotNull { it.data?.productSliderOptions }
                .filter { it.productSet.isNotEmpty() }
                .distinctBy { it.productSet }
                .mapNotNull { options ->
                    val source = ProductFilterParams.Collection(options.productSet)
                    val pageSize = options.maxCount.takeIf { it > 0 } ?: DEFAULT_SLIDER_SIZE
                    try {
                        options.productSet to catalogDataSource.fetchProducts(
                            source, 1, pageSize, emptySet(), ProductsSort.POPULAR, collectionId = options.productSet
                        ).await().items
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                }
                .toMap()
    }

    private companion object {
        const val DEFAULT_SLIDER_SIZE = 10

        /** The service's name of the group the home tab shows when no group is asked for (a guess: nothing in the app names it). */
        const val DEFAULT_GROUP = "main"

        fun BannerGroupName.toBannerGroup(): BannerGroup = when (this) {
            BannerGroupName.Default -> BannerGroup(DEFAULT_GROUP)
            is BannerGroupName.BannersGroup -> BannerGroup(slug)
        }
    }
}
