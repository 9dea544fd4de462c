/*
 * Builds one MVIKotlin store per product in which the executor does all the work and dispatches
 * whole states, which the reducer only passes through. On bootstrap and on Retry the executor
 * resets to Empty, reads the product's entries from the cart data source on the IO dispatcher, and
 * moves to Error, to Full (no entries) or to Editing. Size picks and adds act only from Editing or
 * EditingError. An add checks that a size is picked when named sizes exist, moves to Adding and
 * calls the add use case. It ends in Added followed by Label.Close, or back in EditingError with a
 * warning chosen by the exception's type.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartEvents
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder
import ru.dalvoza.domain.cart.NotEnoughSizeBalanceException
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.product.GetProductPrices
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore.Details
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore.Intent
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore.Label
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore.State
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddToCartWarning

/**
 * Makes the [AddProductToCartDialogStore] of a product: it loads the product's stock per size, lets
 * a size be picked and adds one item of it through [addProductToCart]; a successful add closes the
 * sheet ([Label.Close]).
 */
class AddProductToCartDialogStoreFactory(
    private val storeFactory: StoreFactory,
    private val addProductToCart: AddProductToCartApplicationAware,
    private val cartDataSource: CartDataSource,
) {
    /**
     * The form the add-to-cart graph ([AddProductToCartProvider]) builds: the sheet loads the stock
     * and adds through the cart alone, so the catalog, cart events, prices, promo codes and
     * analytics that the graph hands in are not read.
     */
    constructor(
        storeFactory: StoreFactory,
        cartDataSource: CartDataSource,
        catalog: CatalogDataSource,
        cartEvents: CartEvents,
        prices: GetProductPrices,
        promoCodeFinder: PersonalPromoCodeFinder,
        addProductToCart: AddProductToCartApplicationAware,
        analytics: AddProductToCartAnalytics,
    ) : this(storeFactory, addProductToCart, cartDataSource)

    /**
     * Each call makes a fresh store whose executor is bound to this product. The bootstrapper's
     * single Unit action reaches executeAction, which starts the first load, so callers need not
     * send Retry.
     */
    fun create(product: Product): AddProductToCartDialogStore =
        object : AddProductToCartDialogStore, Store<Intent, State, Label> by storeFactory.create(
            name = "AddProductToCartDialogStore",
            initialState = State.Empty(Details(emptyList())),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = { ExecutorImpl(product) },
            // The executor dispatches whole states.
            reducer = Reducer<State, State> { it },
        ) {}

    /** What the sheet's view model makes its store with. */
    fun interface Dependencies {
        fun storeDependencies(): AddProductToCartDialogStoreFactory
    }

    /** Makes the store factory (the graph's [AddProductToCartProvider]). */
    fun interface PrintEventReady {
        fun create(): AddProductToCartDialogStoreFactory
    }

    /**
     * The message type is State, so every dispatch replaces the whole state through the
     * pass-through reducer, and each branch must build the complete next state itself.
     */
    private inner class ExecutorImpl(
        private val product: Product,
    ) : CoroutineExecutor<Intent, Unit, State, State, Label>() {

        override fun executeAction(action: Unit) = load()

        /**
         * Retry reloads from any state. Clear and TextChanged hand null or the typed name to
         * select, which ignores them outside editing.
         */
        override fun executeIntent(intent: Intent) = when (intent) {
            Intent.Retry -> load()
            Intent.Clear -> select(null)
            is Intent.TextChanged -> select(intent.text)
            Intent.AddToCart -> add()
        }

        /**
         * Dispatching Empty first shows the loader and drops any earlier Editing, so editing()
         * ignores a pick or an add that arrives during the load.
         */
        private fun load() {
            dispatch(State.Empty(Details(emptyList())))
            scope.launch {
                val details = try {
                    // For example, entries sized M, M and L give cartItems the keys M and L,
                    // keeping the first M entry, and Editing starts with no size picked. Entries
                    // whose sizes are all null give the single key null, which is picked at once.
                    // An empty list leads to Full.
                    Details(withContext(RxHolder.ioDispatcher) { cartDataSource.getProductEntries(product.id).await() })
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    dispatch(State.Error(e))
                    // Leaves the coroutine with Error as the state; Retry starts the load over.
                    return@launch
                }
                // A product in one size only (or without sizes) needs no choice.
                dispatch(
                    if (details.availabilities.isEmpty()) State.Full(emptyList(), product.variants)
                    else State.Editing(details, details.cartItems.keys.singleOrNull())
                )
            }
        }

        /**
         * Gives the Editing that picks and adds build on. EditingError carries one, so the next
         * pick or add drops its warning. In every other state it returns null and the intent is
         * dropped, which also blocks a second add while one is running.
         */
        private fun editing(): State.Editing? = when (val state = state()) {
            is State.Editing -> state
            is State.EditingError -> state.editing
            else -> null
        }

        /**
         * Any name, or null, is stored as the selection; dispatching the copied Editing also
         * leaves EditingError.
         */
        private fun select(size: String?) {
            val editing = editing() ?: return
            dispatch(editing.copy(selectedSize = size))
        }

        private fun add() {
            val editing = editing() ?: return
            val size = editing.selectedSize
            // A missing size is an error only if some key is a real name. For a product whose only
            // key is null, a null size passes and cartItems[null] gives its entry.
            if (size == null && editing.details.cartItems.keys.any { it != null }) {
                dispatch(State.EditingError(editing, AddToCartWarning.ChooseSize))
                return
            }
            // Dispatched before the call so that editing() returns null and further adds are
            // dropped until the result arrives.
            dispatch(State.Adding(editing))
            scope.launch {
                val result = try {
                    // The use case gets the id, the size, that size's entry (null if the name is
                    // not a key) and all entries. A thrown exception becomes a failed Result, like
                    // the one the use case returns.
                    addProductToCart(product.id, size, editing.details.cartItems[size], editing.details.availabilities).await()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
                // On success it shows Added with the added size and every key as variants, then
                // publishes Close. On failure it returns to the same Editing, with NotEnoughStock
                // for NotEnoughSizeBalanceException and Failed for anything else.
                result.fold(
                    onSuccess = {
                        dispatch(State.Added(product, product.price(), listOf(size), editing.details.cartItems.keys.toList()))
                        publish(Label.Close)
                    },
                    onFailure = { error ->
                        val warning = if (error is NotEnoughSizeBalanceException) AddToCartWarning.NotEnoughStock else AddToCartWarning.Failed
                        dispatch(State.EditingError(editing, warning))
                    },
                )
            }
        }
    }
}
