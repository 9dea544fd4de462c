/*
 * Suggestion list state, which is either empty or holds the current items.
 */
package app.search

sealed class SuggestionState {
    object SuggestionStateEmpty : SuggestionState()
    data class Data(val suggestions: List<SuggestionItem>) : SuggestionState()
}
