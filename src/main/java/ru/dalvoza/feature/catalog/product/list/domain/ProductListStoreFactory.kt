/*
 * Builds an MVIKotlin store for a paged product list and wires it to the products, cart,
 * favorites, company and settings sources. A bootstrapper starts the cart and favorite
 * subscriptions and sends NextStep. The executor turns intents into whole new State values,
 * setting ShouldLoad and forwarding NextStep whenever a reload is needed. handleShouldLoad then
 * resolves ShouldLoad into Loaded, Empty or Error. Next pages, cart updates and favorite updates
 * act only on a Loaded state, and a page result is dropped if the page, segments, sort or source
 * changed while it loaded.
 */
package ru.dalvoza.feature.catalog.product.list.domain

import arrow.core.Either
import arrow.core.raise.either
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.auth.AuthUseCase as GetCompany
import ru.dalvoza.domain.auth.RequestSettingsUseCase
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartProductsSource
import ru.dalvoza.domain.cart.ShortCartProduct
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite
import ru.dalvoza.domain.catalog.FavoriteChange
import ru.dalvoza.domain.catalog.GetProducts
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductFilterParams as ProductsSource
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.Result2
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStore.Intent
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStore.State

/**
 * Holds the use cases shared by every store it creates; the executor reaches them through its
 * inner-class link.
 */
class ProductListStoreFactory(
    private val storeFactory: StoreFactory,
    private val addFavoriteProduct: AddFavoriteProduct,
    private val removeFavoriteProduct: RemoveFavoriteProduct,
    private val getProducts: GetProducts,
    private val requestSettings: RequestSettingsUseCase,
    private val cartDataSource: CartDataSource,
    private val getCompany: GetCompany,
    private val checkIfProductsFavorite: CheckIfProductsFavorite,
    private val subscribeToFavoriteChanges: SubscribeToFavoriteChanges,
    private val addProductToCartApplicationAware: AddProductToCartApplicationAware,
    private val getCartProductsApplicationAware: CartProductsSource,
) {

    /**
     * Every store starts in ShouldLoad with no previous state and uses POPULAR when no sort is
     * given, so the bootstrapper's NextStep triggers the first load. Each created store gets a new
     * ExecutorImpl through the constructor reference.
     */
    fun create(
        segments: List<String>,
        sort: ProductsSort?,
        productsSource: ProductsSource,
    ): ProductListStore =
        object : ProductListStore,
            Store<Intent, State, ProductListLabel> by storeFactory.create(
                name = "ProductListStore",
                initialState = State.ShouldLoad(
                    null,
                    segments.toPersistentList(),
                    sort ?: ProductsSort.POPULAR,
                    productsSource
                ),
                bootstrapper = BootstrapperImpl(),
                executorFactory = this@ProductListStoreFactory::ExecutorImpl,
                reducer = ProductListStoreReducer,
            ) {}

    /**
     * Internal actions that come from the bootstrapper or are forwarded by the executor, never
     * from intents directly.
     */
    sealed interface Action {
        /**
         * Carries the whole current cart; only the product ids are kept.
         */
        data class CartUpdated(val cartItems: List<ShortCartProduct>) : Action
        data class FavoriteUpdated(val favoriteChange: FavoriteChange) : Action
        /**
         * Makes the executor load if, and only if, the current state is ShouldLoad.
         */
        data object NextStep : Action
    }

    inner class BootstrapperImpl : CoroutineBootstrapper<Action>() {
        override fun invoke() {
            // Both subscriptions run in the store's scope, and their emissions are ignored until
            // the state is Loaded.
            scope.launch {
                cartDataSource
                    .observeCartCount()
                    .asFlow()
                    .collectLatest {
                        dispatch(Action.CartUpdated(it))
                    }
            }
            scope.launch {
                subscribeToFavoriteChanges(NoParams).asFlow().collect {
                    dispatch(Action.FavoriteUpdated(it))
                }
            }
            // Dispatched after both collectors are launched, so cart and favorite updates are
            // observed from the first load onward.
            dispatch(Action.NextStep)
        }
    }

    /**
     * The message type is State itself, so each dispatch hands the reducer a complete State value.
     */
    inner class ExecutorImpl :
        CoroutineExecutor<Intent, Action, State, State, ProductListLabel>() {

        override fun executeAction(action: Action) {
            when (action) {
                is Action.FavoriteUpdated -> {
                    // Updates that arrive while the state is loading, empty or failed are dropped;
                    // the next load reads favorites again through checkIfProductsFavorite.
                    val state = state() as? State.Loaded ?: return
                    val favoriteChange = action.favoriteChange
                    dispatch(
                        state.copy(
                            favoriteIds =
                            if (favoriteChange.isFavorite) {
                                // For example, a change for id 7 with isFavorite true appends 7,
                                // and one with isFavorite false removes it.
                                state.favoriteIds.add(favoriteChange.productId)
                            } else {
                                state.favoriteIds.remove(favoriteChange.productId)
                            }
                        )
                    )
                }

                is Action.CartUpdated -> {
                    // Replaces the cart id set as a whole, so an item removed from the cart also
                    // disappears here.
                    val state = state() as? State.Loaded ?: return
                    dispatch(
                        state.copy(cartIds = action.cartItems.map { it.productId }.toSet())
                    )
                }

                is Action.NextStep -> {
                    // Error, Loaded and Empty need no work; only ShouldLoad starts
                    // handleShouldLoad in a new coroutine.
                    when (val state = state()) {
                        is State.Error,
                        is State.Loaded,
                        is State.Empty -> Unit

                        is State.ShouldLoad -> scope.launch { handleShouldLoad(state) }
                    }
                }
            }
        }

        override fun executeIntent(intent: Intent) {
            // Captured before the launch, so each branch works on this snapshot even if the state
            // changes while it suspends.
            val state = state()

            scope.launch {
                when (intent) {
                    is Intent.ChangeSegments -> {
                        // Segment and sort changes are ignored until a list has loaded, and the
                        // Loaded state is kept as the previous state inside ShouldLoad.
                        if (state !is State.Loaded) return@launch
                        dispatch(State.ShouldLoad(state, intent.segments, state.sort, state.source))
                        // The ShouldLoad dispatch comes first so that NextStep, routed to
                        // executeAction, finds ShouldLoad and starts the load.
                        forward(Action.NextStep)
                    }

                    is Intent.ChangeSort -> {
                        if (state !is State.Loaded) return@launch
                        dispatch(State.ShouldLoad(state, state.segments, intent.sort, state.source))
                        forward(Action.NextStep)
                    }

                    is Intent.ToggleFavorite -> {
                        // Only calls the add or remove use case; favoriteIds changes only through
                        // Action.FavoriteUpdated.
                        if (state !is State.Loaded) return@launch
                        try {
                            if (state.favoriteIds.contains(intent.productId)) {
                                removeFavoriteProduct(RemoveFavoriteProduct.Params(intent.productId)).await()
                            } else {
                                addFavoriteProduct(AddFavoriteProduct.Params(intent.productId)).await()
                            }
                        } catch (e: Exception) {
                            // A failure replaces the list with Error and keeps the snapshot as its
                            // previous state.
                            dispatch(State.Error(state, e))
                        }
                    }

                    is Intent.LoadNextPage -> {
                        if (state !is State.Loaded) return@launch
                        // A failed page load is ignored and the current state is kept
                        runCatching {
                            // Requests the page after the snapshot's page; for example, page 3
                            // when two pages of 10 are shown.
                            val params = GetProducts.Params(
                                source = state.source,
                                page = state.page + 1,
                                segments = state.segments.toSet(),
                                sort = state.sort,
                                pageSize = 10
                            )
                            getProducts(params).await()
                        }.onSuccess { page ->
                            val products = state.products.addAll(page.items)
                            // Favorite flags are checked again for the snapshot's products plus
                            // the new items, and the result replaces favoriteIds entirely.
                            val favoriteIds = checkIfProductsFavorite(
                                CheckIfProductsFavorite.Params(products.map { it.id }.toSet())
                            ).await().toPersistentList()
                            // The state may have changed during the awaits: a reload or sort
                            // change leaves a state that is not Loaded, or a different Loaded one.
                            val current = state() as? State.Loaded ?: return@onSuccess
                            // If another page was appended in the meantime or the query changed,
                            // this page no longer fits and is discarded; for example, the snapshot
                            // is on page 2 but the current state is on page 3.
                            if (current.page != state.page ||
                                current.segments != state.segments ||
                                current.sort != state.sort ||
                                current.source != state.source
                            ) return@onSuccess
                            // Items are appended to the current state rather than the snapshot, so
                            // cart updates made in the meantime are kept.
                            dispatch(
                                current.copy(
                                    page = current.page + 1,
                                    products = current.products.addAll(page.items),
                                    favoriteIds = favoriteIds
                                )
                            )
                        }
                    }

                    is Intent.AddToCart -> {
                        if (state !is State.Loaded) return@launch
                        try {
                            // The product's cart entries decide the path: with no entries, the
                            // list item is rebuilt and a label is published; otherwise the product
                            // is added with those entries.
                            val entries = cartDataSource.getProductEntries(intent.product.id).await()
                            if (entries.isEmpty()) {
                                // Replaces the matching list item with a Product built from the
                                // intent's product and leaves the other items unchanged.
                                val products = state.products.map { product ->
                                    if (product.id == intent.product.id) {
                                        Product.from(intent.product)
                                    } else {
                                        product
                                    }
                                }.toPersistentList()
                                // The label is published before the state update.
                                publish(ProductListLabel(intent.product))
                                dispatch(state.copy(products = products))
                            } else {
                                addProductToCartApplicationAware(intent.product.id, null, null, entries).await()
                            }
                        } catch (e: Exception) {
                            // A failure in either the entry lookup or the add call becomes Error.
                            dispatch(State.Error(state, e))
                        }
                    }

                    is Intent.Refresh -> {
                        // Works from any state. The previous state is kept only when it is Loaded,
                        // and segments, sort and source are taken from whatever the state holds.
                        dispatch(
                            State.ShouldLoad(
                                state as? State.Loaded,
                                state.segments,
                                state.sort,
                                state.source
                            )
                        )
                        forward(Action.NextStep)
                    }
                }
            }
        }

        // Loads the first page and everything the loaded list depends on
        private suspend fun handleShouldLoad(state: State.ShouldLoad) {
            // Either.catch turns an exception thrown by any call below into Left, so one failing
            // call makes the whole load an Error.
            val result = Either.catch {
                val page = getProducts(
                    GetProducts.Params(
                        source = state.source,
                        page = 1,
                        segments = state.segments.toSet(),
                        sort = state.sort,
                        pageSize = 10
                    )
                ).await()
                // The company is fetched even when the page turns out empty, so a failure here
                // fails the load either way.
                val company = getCompany(NoParams).await()
                val products = page.items
                // Empty is decided by the first page alone, and cart, favorites and settings are
                // not loaded for it.
                if (products.isEmpty()) {
                    State.Empty(state.segments, state.sort, state.source)
                } else {
                    // Cart ids come from this load and are later replaced by Action.CartUpdated.
                    val cartProducts = getCartProductsApplicationAware.loadCartProducts().await()
                    val favoriteIds = checkIfProductsFavorite(
                        CheckIfProductsFavorite.Params(products.map { it.id }.toSet())
                    ).await().toPersistentList()
                    val settingsResult = requestSettings()
                    // A result that is not Success, or any null along the chain, leaves the option
                    // off.
                    val optionEnabled = if (settingsResult is Result2.Success) {
                        settingsResult.data?.settings?.priceRestriction?.isEnabled ?: false
                    } else {
                        false
                    }
                    // The page is 1 because only the first page has been loaded; LoadNextPage
                    // counts on from here.
                    State.Loaded(
                        1,
                        products.toPersistentList(),
                        cartProducts.map { it.product.id }.toSet(),
                        company.settings.coefficient,
                        state.segments,
                        state.sort,
                        state.source,
                        favoriteIds,
                        optionEnabled
                    )
                }
            }
            // Left carries the caught throwable, and Error keeps the ShouldLoad state that started
            // the load.
            dispatch(
                when (result) {
                    is Either.Right -> result.value
                    is Either.Left -> State.Error(state, result.value)
                }
            )
        }
    }
}
