/*
 * Declares the contract of the autocomplete store. Intents come in from the screen, ScreenState
 * goes out as the rendered model, and labels go out as one-shot events such as leaving the screen
 * or a chosen result. ScreenState holds the typed query separately from the search outcome, so the
 * text can change while a search is still pending. Every type overrides toString with a short name
 * for logging.
 */
package ru.dalvoza.shops.autocomplete.presentation

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.shop.ShopSearchResult
import ru.dalvoza.domain.shop.ShopSuggestion

interface AutocompleteStore : Store<AutocompleteStore.AutocompleteIntent, AutocompleteStore.ScreenState, AutocompleteStore.AutocompleteLabel> {

    sealed interface AutocompleteIntent {
        data class QueryChangedIntent(val query: String) : AutocompleteIntent {
            override fun toString(): String = "QueryChanged(query=$query)"
        }
        /**
         * In the factory this intent only publishes ExitLabel and leaves the state as it is.
         */
        data object BackIntent : AutocompleteIntent { override fun toString(): String = "Back" }
        data object RetryIntent : AutocompleteIntent { override fun toString(): String = "Retry" }
        data class SuggestionChosenIntent(val suggestion: ShopSuggestion) : AutocompleteIntent {
            override fun toString(): String = "SuggestionChosen(suggestion=$suggestion)"
        }
    }

    data class ScreenState(
        val query: String,
        val searchState: SearchState,
    ) {
        override fun toString(): String = "State(query=$query, searchState=$searchState)"
    }

    sealed interface SearchState {
        data object LoadingSearchState : SearchState { override fun toString(): String = "Loading" }
        data class ReadySearchState(val shopsSuggestions: List<ShopSuggestion>) : SearchState {
            override fun toString(): String = "Ready(shopsSuggestions=$shopsSuggestions)"
        }
        /**
         * previousState is the search state that was current when the error arrived, usually
         * LoadingSearchState. Retry restores it, and that decides whether the search runs again.
         */
        data class ErrorSearchState(
            val error: Throwable,
            val previousState: SearchState,
        ) : SearchState {
            override fun toString(): String = "Error(error=$error, previousState=$previousState)"
        }
    }

    sealed interface AutocompleteLabel {
        data object ExitLabel : AutocompleteLabel { override fun toString(): String = "Exit" }
        /**
         * Carries a ShopSearchResult, not the ShopSuggestion from SuggestionChosenIntent. The
         * factory converts one into the other through getShopSearchResult before publishing.
         */
        data class SuggestionChosenLabel(val suggestion: ShopSearchResult) : AutocompleteLabel {
            override fun toString(): String = "SuggestionChosen(suggestion=$suggestion)"
        }
    }
}
