package ru.dalvoza.shops.dialogs.filters.presentation

import ru.dalvoza.shops.dialogs.filters.ShopFilter

/** What the filters sheet (CalteZaScreen) draws. */
sealed interface CalteZaState {

    data object Loading : CalteZaState

    /**
     * The filters offered, the ids chosen, the apply button (enabled once the choice differs from
     * the applied one; its label counts the shops kept) and [count], the number of filters chosen.
     */
    data class Content(
        val filters: List<ShopFilter>,
        val selectedIds: Set<String>,
        val isButtonEnabled: Boolean,
        val buttonLabel: String,
        val count: Int,
        val onFilterClick: (ShopFilter) -> Unit,
        val onApplyClick: () -> Unit,
    ) : CalteZaState
}
