package ru.dalvoza.shops.autocomplete.presentation

/** What ShopsAutocompleteScreen draws: the typed [query], the results below it, and its callbacks. */
data class ShopsAutocompleteState(
    val query: String,
    val state: AutocompleteState,
    val onQueryChanged: (String) -> Unit,
    val onBackClick: () -> Unit,
)
