package ru.dalvoza.address.autocomplete.presentation

import ru.dalvoza.domain.order.FullAddressInfo

/** The address search sheet: the typed [query] ([onQueryChange] takes each change) and what it found. */
data class AddressAutocompleteState(
    val viewState: AddressAutocompleteViewState,
    val query: String,
    val onQueryChange: (String) -> Unit,
)

sealed interface AddressAutocompleteViewState {
    /** Nothing typed yet. */
    object Hint : AddressAutocompleteViewState
    object Loading : AddressAutocompleteViewState
    object NotFound : AddressAutocompleteViewState
    data class Ready(val items: List<Item>) : AddressAutocompleteViewState
    data class Error(val error: Throwable, val onRetry: () -> Unit) : AddressAutocompleteViewState

    /** One suggested address; [onClick] chooses it. */
    data class Item(val title: String, val subtitle: String, val onClick: () -> Unit)
}

/** What the sheet's host must do: take the chosen address, or close the sheet. */
sealed interface AddressAutocompleteEvent {
    data class AddressChosen(val address: FullAddressInfo) : AddressAutocompleteEvent
    object Dismiss : AddressAutocompleteEvent
}
