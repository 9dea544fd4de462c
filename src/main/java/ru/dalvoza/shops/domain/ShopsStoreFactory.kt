/*
 * Builds the shops screen's MVIKotlin store. A load fetches the shops once and hands an
 * Action.Loaded to the executor, which turns success or failure into a new State. Intents from the
 * screen change the view type, the filters or the found address, and Retry clears the list and
 * fetches again. The executor always dispatches a whole State built by copying the current one,
 * and the reducer simply adopts it.
 */
package ru.dalvoza.shops.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import config.ConfigRepository
import config.ConfigStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.dalvoza.ShopsViewType
import ru.dalvoza.domain.GetLocationImpl
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.SubscribeAuthUseCase
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopSearchResult
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.shops.dialogs.filters.ShopFilter

/**
 * The shops screen's store: the bootstrapper loads the shops from [shopsDataSource]; the list keeps
 * the shops of the applied filters (all when none), shows as a list or a map, and keeps the shop
 * found by the search.
 */
class ShopsStoreFactory(
    val storeFactory: StoreFactory,
    val getLocation: GetLocationImpl,
    val subscribeAuth: SubscribeAuthUseCase,
    val shopsDataSource: ShopsDataSource,
    val authDataSource: AuthDataSource,
    val configStore: ConfigStore,
    val configRepository: ConfigRepository,
    val resolveLocationIssues: ResolveLocationIssuesOnUi,
) {
    /**
     * Hands out a fresh ShopsStoreFactory on each call; create() on that object then makes the
     * store.
     */
    fun interface Factory {
        fun createStoreFactory(): ShopsStoreFactory
    }

    /** [shops] is null while loading; [error] is the last load's failure. */
    data class State(
        val shops: List<Shop>? = null,
        val error: Throwable? = null,
        val viewType: ShopsViewType = ShopsViewType.LIST,
        val appliedFilters: List<ShopFilter> = emptyList(),
        val selectedAddress: ShopSearchResult? = null,
    ) {
        /** The shops that the applied filters keep. */
        val shownShops: List<Shop>
            get() = shops.orEmpty().let { all ->
                if (appliedFilters.isEmpty()) all else all.filter { shop -> appliedFilters.any { it.id == shop.category?.id } }
            }
    }

    /**
     * What the screen asks of the store: Retry fetches again, and each of the other three replaces
     * one State field.
     */
    sealed interface Intent {
        data object Retry : Intent
        data class ChangeViewType(val viewType: ShopsViewType) : Intent
        data class ApplyFilters(val filters: List<ShopFilter>) : Intent
        data class SelectAddress(val address: ShopSearchResult) : Intent
    }

    /**
     * Loaded is the only action, so ExecutorImpl.executeAction casts to it without a check.
     */
    sealed interface Action {
        data class Loaded(val result: Result2<List<Shop>>) : Action
    }

    /** Starts the load on [invoke] (through [ShopsBootstrapAction]) and hands its result to the store. */
    class Bootstrapper(private val storeFactory: ShopsStoreFactory) : com.arkivanov.mvikotlin.core.store.Bootstrapper<Action> {
        @JvmField
        val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)

        /**
         * Null until init runs; a load that finishes while it is null hands its result to nobody.
         */
        private var actionConsumer: ((Action) -> Unit)? = null

        override fun init(actionConsumer: (Action) -> Unit) {
            this.actionConsumer = actionConsumer
        }

        override fun invoke() {
            ShopsBootstrapAction(this, storeFactory).run()
        }

        override fun dispose() {
            scope.cancel()
        }

        /** Loads the shops of [storeFactory]'s source and hands the result on. */
        suspend fun load(storeFactory: ShopsStoreFactory) {
            val result = storeFactory.shopsDataSource.fetchShops()
            // The Result2 is passed on unchanged, whether it is a success or an error;
            // ExecutorImpl decides what each case means for the state.
            actionConsumer?.invoke(Action.Loaded(result))
        }
    }

    /**
     * Each call makes a new store with an empty State, where shops is null so the screen shows
     * loading, and with its own Bootstrapper.
     */
    fun create(): Store<Intent, State, Nothing> = storeFactory.create(
        name = "ShopsStore",
        initialState = State(),
        bootstrapper = Bootstrapper(this),
        executorFactory = { ExecutorImpl() },
        reducer = ReducerImpl,
    )

    /** The message is the next state. */
    private object ReducerImpl : Reducer<State, State> {
        // Every dispatch carries a complete State built with copy in ExecutorImpl, so reducing
        // only swaps it in.
        override fun State.reduce(msg: State): State = msg
    }

    /**
     * Being inner gives Retry access to shopsDataSource; the message type is State itself.
     */
    private inner class ExecutorImpl : CoroutineExecutor<Intent, Action, State, State, Nothing>() {
        override fun executeAction(action: Action) {
            // Success replaces the shops and clears the error. Error keeps the current shops and
            // sets the error, which the view model shows ahead of any list. For example, after
            // Retry shops is null, so a failed fetch leaves shops null and error set.
            when (val result = (action as Action.Loaded).result) {
                is Result2.Success -> dispatch(state().copy(shops = result.data, error = null))
                is Result2.Error -> dispatch(state().copy(error = result.throwable))
            }
        }

        override fun executeIntent(intent: Intent) {
            // Read once here; the executeAction that follows Retry calls state() again, so a view
            // type or filters changed during the load are kept.
            val state = state()
            when (intent) {
                Intent.Retry -> {
                    // Null shops and error make the view model show Loading until the fetch ends.
                    dispatch(state.copy(shops = null, error = null))
                    // Launched in the executor's own scope; the result goes through executeAction
                    // just as a bootstrap load does.
                    scope.launch { executeAction(Action.Loaded(shopsDataSource.fetchShops())) }
                }
                is Intent.ChangeViewType -> dispatch(state.copy(viewType = intent.viewType))
                is Intent.ApplyFilters -> dispatch(state.copy(appliedFilters = intent.filters))
                is Intent.SelectAddress -> dispatch(state.copy(selectedAddress = intent.address))
            }
        }
    }
}
