/*
 * Sorts items so that unselected ones come before selected ones, checking each item's id against
 * the selected ids of the given selection.
 */
package ru.dalvoza.stories.presentation

import app.promotion.Banner
import ru.dalvoza.stories.domain.model.ItemSelection
import java.util.Comparator

/**
 * Упорядочивает элементы по признаку выбора: сначала идут невыбранные, затем выбранные.
 */
class SelectionOrderComparator<T>(val selection: ItemSelection) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val selectionState = selection as ItemSelection.SelectionState
        val isFirstPairSelected =
            selectionState.selectedIds.contains((o1 as Banner).id)
        val isSecondPairSelected =
            selectionState.selectedIds.contains((o2 as Banner).id)
        // The selection must be a SelectionState and each item a Banner, or the casts throw
        // ClassCastException. Boolean false sorts before true, so an unselected o1 against a
        // selected o2 gives a negative result.
        return compareValues(isFirstPairSelected, isSecondPairSelected)
    }

}
