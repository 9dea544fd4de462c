/*
 * Shows a bottom sheet for choosing how shops are sorted, seeded with the sorting passed in the
 * fragment arguments under ARG_CURRENT_SORTING. Each choice the user makes is sent back to the
 * caller as SortingResult.SortingSelected through the shared result wrapper.
 */
package ru.dalvoza.shops.dialogs.sort

import androidx.compose.runtime.Composable
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import kotlin.properties.ReadOnlyProperty

class ShopSortingBottomSheetFragment : ComposeBottomSheetDialogFragment() {

    companion object {
        /**
         * Callers listen on this wrapper, under the key "result", to receive the chosen sorting.
         */
        val result = FragmentResultWrapper<SortingResult>("result")
    }

    // Read from the fragment arguments; a missing or foreign value fails on access
    private val currentSorting: ShopSorting by ReadOnlyProperty<ShopSortingBottomSheetFragment, ShopSorting> { _, _ ->
        val value = arguments?.get("ARG_CURRENT_SORTING")
        if (value != null && value !is ShopSorting) {
            throw ClassCastException("Property ARG_CURRENT_SORTING has different class type")
        }
        value as ShopSorting
    }

    @Composable
    override fun SheetContent() {
        // Every forwarded tap sends a result, and nothing in this method dismisses the sheet.
        ShopSortingScreen(
            currentSorting = currentSorting,
            onSortSelected = { sorting ->
                result.sendResult(this, SortingResult.SortingSelected(sorting))
            },
        )
    }
}
