/*
 * Lays out each non-null size as a clickable chip in a horizontally scrolling row. The picked chip
 * gets a thicker border in another color. Null entries are dropped, so an empty list or [null]
 * draws nothing. All chips are disabled while an add runs.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * The product's sizes to pick from; [selectedSize] is outlined. A product without sizes (no
 * entry other than null) shows nothing. Picking is off while [isAddingToCart].
 */
@Composable
internal fun ProductSizesRow(
    sizes: ImmutableList<String?>,
    selectedSize: String?,
    isAddingToCart: Boolean,
    onSizeSelected: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // For example, sizes [null, S, M] give chips S and M, while [null] gives none, and the early
    // return then adds nothing to the layout.
    val named = sizes.filterNotNull()
    if (named.isEmpty()) return
    val colors = LocalQaNewColors.current
    // horizontalScroll keeps all sizes on one line, however many there are.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        named.forEach { size ->
            val selected = size == selectedSize
            // A chip always passes its own non-null name to onSizeSelected. Selection is a plain
            // string match with selectedSize, so a selected name that is missing from sizes
            // outlines no chip.
            Surface(
                onClick = { onSizeSelected(size) },
                enabled = !isAddingToCart,
                shape = RoundedCornerShape(8.dp),
                color = colors.color6,
                border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) colors.color1 else colors.color8),
            ) {
                Text(
                    text = size,
                    style = LocalQaNewTypography.current.body2,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                )
            }
        }
    }
}
