package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import message.DeliveryMessage
import ru.dalvoza.presentation.catalog.catalog.presentation.ProductSortState
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * What the catalog's filter bar shows: the card layout switch ([mode]; the first icon picks large
 * cards, the second small ones), the number of applied filters and the current sort; [type] is
 * the selected sort and [title] every sort offered in the sort dialog.
 */
data class FilterBarState(
    val mode: Mode,
    val filterCount: Int,
    val sort: ProductSortState,
    val title: ImmutableList<ProductSortState>,
    val onFirstIconClick: () -> Unit,
    val onSecondIconClick: () -> Unit,
    val onFilterClick: () -> Unit,
) {
    val type: ProductSortState get() = sort

    enum class Mode {
        LARGE_CARDS,
        SMALL_CARDS;

        /** The first icon is highlighted while the large cards are shown. */
        @Composable
        fun firstIconColor(): Color =
            if (this == LARGE_CARDS) LocalQaNewColors.current.color1 else LocalQaNewColors.current.color18

        @Composable
        fun secondIconColor(): Color =
            if (this == SMALL_CARDS) LocalQaNewColors.current.color1 else LocalQaNewColors.current.color18
    }
}

@Composable
internal fun DeliveryMessage.asString(): String = resolve()
