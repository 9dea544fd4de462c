package search

import ru.dalvoza.domain.order.Suggestion

/** What the user asks of the address search: a new query, or a suggestion picked from the list. */
sealed class SearchWish {
    data class ChangeQuery(val query: String) : SearchWish()
    data class SelectSuggestion(val suggestion: Suggestion) : SearchWish()
}
