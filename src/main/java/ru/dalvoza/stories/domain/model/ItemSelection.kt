package ru.dalvoza.stories.domain.model

/** Which items are chosen, by id; `SelectionOrderComparator` puts the chosen ones last. */
sealed interface ItemSelection {
    data class SelectionState(val selectedIds: Set<String>) : ItemSelection
}
