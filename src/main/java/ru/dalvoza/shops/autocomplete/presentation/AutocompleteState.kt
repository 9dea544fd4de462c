/*
 * Models what the autocomplete screen shows: nothing yet, loading, nothing found, an error that
 * carries a retry callback, or a list of suggestions that carries a click callback. Each variant
 * overrides toString to print a short name. The two data classes also print their callbacks, and
 * their equality compares those callback values too.
 */
package ru.dalvoza.shops.autocomplete.presentation

import ru.dalvoza.domain.shop.ShopSuggestion

sealed interface AutocompleteState {
    data object EmptyState : AutocompleteState {
        override fun toString(): String = "Empty"
    }

    data class ErrorState(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : AutocompleteState {
        override fun toString(): String = "Error(error=$error, onRetryClick=$onRetryClick)"
    }

    data object LoadingState : AutocompleteState {
        override fun toString(): String = "Loading"
    }

    data class ReadyState(
        val suggestions: List<ShopSuggestion>,
        val onSuggestionClicked: (ShopSuggestion) -> Unit
    ) : AutocompleteState {
        override fun toString(): String =
            "Ready(suggestions=$suggestions, onSuggestionClicked=$onSuggestionClicked)"
    }

    data object NotFoundState : AutocompleteState {
        override fun toString(): String = "NotFound"
    }
}
