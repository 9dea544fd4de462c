/*
 * Adapts an MVIKotlin autocomplete store to the screen. The store lives in the component's
 * instance keeper. Its states become ShopsAutocompleteState values whose callbacks send intents
 * back to it, and its labels pass through unchanged as output. The search state and the query
 * together choose what is shown below the field.
 */
package ru.dalvoza.shops.autocomplete.domain

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import extensions.asValue
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteState
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteStore
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteStore.AutocompleteIntent
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteStore.SearchState
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteStoreFactory
import ru.dalvoza.shops.autocomplete.presentation.ShopsAutocompleteState

/**
 * The shops search autocomplete: keeps the [AutocompleteStore] in the component's instance keeper
 * and maps its state to what ShopsAutocompleteScreen draws; [output] carries the chosen shop and
 * the exit.
 */
class ShopsAutocompleteViewModelImpl internal constructor(
    storeCreator: AutocompleteStoreFactory.StoreCreator,
    componentContext: ComponentContext,
    initialQuery: String?,
) {

    /** Builds the view model of one screen (the name ShopsAutocompleteProvider gives it). */
    fun interface ViewModel {
        fun create(context: ComponentContext, initialQuery: String?): ShopsAutocompleteViewModelImpl
    }

    /** The same factory under the name the Dagger factory (AutocompleteViewModelFactory) implements. */
    fun interface Factory : ViewModel

    /**
     * getStore creates a store only when the instance keeper holds none, so a kept store is reused
     * and initialQuery then has no effect. On creation, storeCreator builds the factory and its
     * create() builds the store.
     */
    private val store: AutocompleteStore =
        componentContext.instanceKeeper.getStore { storeCreator.create(initialQuery).create() }

    /**
     * Labels are not mapped, so collectors get the store's own label types.
     */
    val output: Flow<AutocompleteStore.AutocompleteLabel> = store.labels

    /**
     * Each store state yields a new ShopsAutocompleteState with fresh lambdas, and every one of
     * them sends to the same kept store.
     */
    val state: Value<ShopsAutocompleteState> = store.asValue().map { screen ->
        ShopsAutocompleteState(
            query = screen.query,
            state = screen.searchState.toUi(screen.query),
            onQueryChanged = { store.accept(AutocompleteIntent.QueryChangedIntent(it)) },
            onBackClick = { store.accept(AutocompleteIntent.BackIntent) },
        )
    }

    /**
     * The query is passed in because a ready state with no suggestions can't by itself tell an
     * empty field from a query that matched nothing.
     */
    private fun SearchState.toUi(query: String): AutocompleteState = when (this) {
        SearchState.LoadingSearchState -> AutocompleteState.LoadingState
        is SearchState.ErrorSearchState -> AutocompleteState.ErrorState(error) { store.accept(AutocompleteIntent.RetryIntent) }
        is SearchState.ReadySearchState -> when {
            // Suggestions win even for a blank query. Example: a blank query with two suggestions
            // gives ReadyState, a blank query with none gives EmptyState, and "ab" with none gives
            // NotFoundState.
            shopsSuggestions.isNotEmpty() ->
                AutocompleteState.ReadyState(shopsSuggestions) { store.accept(AutocompleteIntent.SuggestionChosenIntent(it)) }
            // isBlank makes a spaces-only query show the empty state, not the not-found one.
            query.isBlank() -> AutocompleteState.EmptyState
            else -> AutocompleteState.NotFoundState
        }
    }
}
