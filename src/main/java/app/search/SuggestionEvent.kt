/*
 * Inputs for address suggestions: a no-op placeholder, a changed query, a tapped suggestion, or an
 * address picked on the map.
 */
package app.search

import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.domain.order.Suggestion

sealed class SuggestionEvent {
    object EmptyEvent: SuggestionEvent()
    data class QueryChanged(val query: String) : SuggestionEvent()
    data class SuggestionClicked(val suggestion: Suggestion) : SuggestionEvent()
    data class AddressFromMap(val address: FullAddressInfo) : SuggestionEvent()
}
