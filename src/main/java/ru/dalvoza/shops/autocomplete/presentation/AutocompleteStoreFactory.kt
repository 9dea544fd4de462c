/*
 * Builds the autocomplete store on MVIKotlin. The store starts with the initial query, or an empty
 * one, and an empty ready list. Only a non-null initial query adds a bootstrapper, which sends
 * InitialAction to search for it at once. ExecutorImpl turns intents and actions into coroutine
 * searches on shopsDataSource. It sends Msg values to Reducer, which builds the new ScreenState. A
 * single job field keeps the most recent coroutine: each new search or suggestion lookup is
 * launched first, and then the previous one is cancelled.
 */
package ru.dalvoza.shops.autocomplete.presentation

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteStore.AutocompleteIntent
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteStore.AutocompleteLabel
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteStore.ScreenState
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteStore.SearchState

internal class AutocompleteStoreFactory(
    val storeFactory: StoreFactory,
    val shopsDataSource: ShopsDataSource,
    val initialQuery: String?,
) {
    /**
     * A single-method interface that yields a factory for a given nullable initial query.
     */
    fun interface StoreCreator {
        fun create(query: String?): AutocompleteStoreFactory
    }

    /** The store; with an initial query it searches for it at once (InitialAction). */
    fun create(): AutocompleteStore =
        object : AutocompleteStore, Store<AutocompleteIntent, ScreenState, AutocompleteLabel> by storeFactory.create(
            name = "AutocompleteStore",
            initialState = ScreenState(initialQuery.orEmpty(), SearchState.ReadySearchState(emptyList())),
            bootstrapper = initialQuery?.let { SimpleBootstrapper(Action.InitialAction) },
            executorFactory = { ExecutorImpl() },
            reducer = Reducer,
        ) {}

    /**
     * ScreenStateMsg replaces the whole state and SearchStateMsg replaces only the search part.
     * ErrorMsg wraps the current search state. For example, Ready([a]) followed by ErrorMsg(e)
     * becomes Error(e, previousState = Ready([a])).
     */
    object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<ScreenState, Msg> {
        override fun ScreenState.reduce(msg: Msg): ScreenState {
            return when (msg) {
                is Msg.ErrorMsg -> {
                    // An ErrorMsg that arrives while already in an error state nests the old
                    // ErrorSearchState inside the new one.
                    copy(
                        searchState = SearchState.ErrorSearchState(
                            error = msg.err,
                            previousState = searchState,
                        )
                    )
                }

                is Msg.SearchStateMsg -> copy(searchState = msg.newState)

                is Msg.ScreenStateMsg -> msg.newState
            }
        }
    }

    /**
     * An inner class, so it can reach shopsDataSource and initialQuery of the enclosing factory.
     */
    inner class ExecutorImpl : CoroutineExecutor<AutocompleteIntent, Action, ScreenState, Msg, AutocompleteLabel>() {
        /**
         * Starts as an idle Job, so the first cancel has nothing to stop. Query searches,
         * suggestion lookups and action searches all share this field, so any one of them cancels
         * whichever ran before.
         */
        private var job: Job = Job()

        override fun executeIntent(intent: AutocompleteIntent) {
            super.executeIntent(intent)
            // A snapshot taken before any dispatch in this call.
            val state = state()
            when (intent) {
                is AutocompleteIntent.QueryChangedIntent -> {
                    // The query goes into state synchronously, before the search coroutine starts,
                    // so the text tracks typing even while results lag behind.
                    dispatch(Msg.ScreenStateMsg(state.copy(query = intent.query)))
                    val newJob = scope.launch {
                        // A blank query such as "  " gives an empty ready list without calling the
                        // data source.
                        if (intent.query.isBlank()) {
                            dispatch(Msg.SearchStateMsg(SearchState.ReadySearchState(emptyList())))
                        } else {
                            dispatch(Msg.SearchStateMsg(SearchState.LoadingSearchState))
                            // Success and failure come back as a Result. A failure becomes
                            // ErrorMsg, which keeps the LoadingSearchState dispatched just above
                            // as previousState.
                            shopsDataSource.getSuggestions(intent.query).fold(
                                onSuccess = { dispatch(Msg.SearchStateMsg(SearchState.ReadySearchState(it))) },
                                onFailure = { dispatch(Msg.ErrorMsg(it)) }
                            )
                        }
                    }
                    // Typing "a" and then "ab" cancels the coroutine for "a", so a late "a" result
                    // cannot overwrite the "ab" list.
                    job.cancel()
                    job = newJob
                }
                is AutocompleteIntent.RetryIntent -> {
                    val searchState = state.searchState
                    // Retry does nothing unless the screen currently shows an error.
                    if (searchState is SearchState.ErrorSearchState) {
                        dispatch(Msg.SearchStateMsg(searchState.previousState))
                        // forward runs executeAction, which reads the restored state. It searches
                        // again only if that state is LoadingSearchState.
                        forward(Action.NextStepAction)
                    }
                }

                is AutocompleteIntent.SuggestionChosenIntent -> {
                    // A choice made while loading or in an error state is ignored.
                    if (state.searchState is SearchState.ReadySearchState) {
                        val newJob = scope.launch {
                            // The suggestion is converted inside the coroutine, and the label is
                            // published only after the conversion returns.
                            publish(AutocompleteLabel.SuggestionChosenLabel(intent.suggestion.getShopSearchResult(shopsDataSource)))
                        }
                        job.cancel()
                        job = newJob
                    }
                }

                // No state change and no job handling: the label is published straight away.
                AutocompleteIntent.BackIntent -> publish(AutocompleteLabel.ExitLabel)
            }
        }

        override fun executeAction(action: Action) {
            super.executeAction(action)
            // A reading lambda, not a snapshot, so each call sees the state after any earlier
            // dispatch.
            val getState: () -> ScreenState = { state() }
            when (action) {
                Action.InitialAction -> {
                    val newJob = scope.launch {
                        dispatch(Msg.SearchStateMsg(SearchState.LoadingSearchState))
                        // The non-null assertion holds because the bootstrapper that sends
                        // InitialAction exists only when initialQuery is non-null.
                        shopsDataSource.getSuggestions(initialQuery!!).fold(
                            onSuccess = { dispatch(Msg.SearchStateMsg(SearchState.ReadySearchState(it))) },
                            onFailure = { dispatch(Msg.ErrorMsg(it)) }
                        )
                    }
                    job.cancel()
                    job = newJob
                }

                Action.NextStepAction -> {
                    when (getState().searchState) {
                        is SearchState.ErrorSearchState -> { /*Do nothing, wait for user decision. Or for other intent*/
                        }

                        is SearchState.LoadingSearchState ->  {
                            val newJob = scope.launch {
                                // The query is read when the coroutine runs, not when the action
                                // arrived.
                                getState().query.let { query ->
                                    shopsDataSource.getSuggestions(query).fold(
                                        onSuccess = { dispatch(Msg.SearchStateMsg(SearchState.ReadySearchState(it))) },
                                        onFailure = { dispatch(Msg.ErrorMsg(it)) }
                                    )
                                }
                            }
                            job.cancel()
                            job = newJob
                        }
                        is SearchState.ReadySearchState -> { /*Nothing: wait for user intent*/
                        }
                    }
                }
            }
        }
    }

    /**
     * Internal messages from ExecutorImpl to Reducer, never seen outside the store.
     */
    sealed interface Msg {
        class SearchStateMsg(val newState: SearchState) : Msg
        class ScreenStateMsg(val newState: ScreenState) : Msg
        class ErrorMsg(val err: Throwable) : Msg
    }

    /**
     * InitialAction comes only from the bootstrapper, and NextStepAction only from the retry
     * handling.
     */
    sealed interface Action {
        data object InitialAction : Action { override fun toString(): String = "Initial" }
        data object NextStepAction : Action { override fun toString(): String = "NextStep" }
    }
}
