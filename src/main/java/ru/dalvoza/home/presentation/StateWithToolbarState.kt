/*
 * Pairs a screen state with the callbacks for the search toolbar's actions.
 */
package ru.dalvoza.home.presentation

data class StateWithToolbarState<out State>(
    val state: State,
    val onSearch: (String) -> Unit,
    val onScannerClick: () -> Unit,
    val onSearchQueryChanged: (String) -> Unit,
    val onSearchFocusChanged: (Boolean) -> Unit,
)
