/*
 * Wraps a single Suggestion as one entry of the suggestion list.
 */
package app.search

import ru.dalvoza.domain.order.Suggestion

data class SuggestionItem(
    val suggestion: Suggestion
)
