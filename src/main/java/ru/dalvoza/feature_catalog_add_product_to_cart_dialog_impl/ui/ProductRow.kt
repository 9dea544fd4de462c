/*
 * Shows the product's name above a row holding the price to pay and, when oldPrice is set, the old
 * price in a smaller struck-through style. Both prices go through one formatter that is kept
 * across recompositions.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/** The product's name and price; a discounted product also shows its old price struck through. */
@Composable
internal fun ProductRow(state: ProductRowState, modifier: Modifier = Modifier) {
    // remember keeps one formatter for the life of this composition instead of making one per
    // recomposition.
    val formatter = remember { ViewFormatter() }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = state.product.name,
            style = LocalQaNewTypography.current.body2,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // formatPrice gets the plain Double, without a currency.
            Text(
                text = formatter.formatPrice(state.price),
                style = LocalQaNewTypography.current.body1SemiBold,
            )
            // oldPrice is a val of a data class in this module, so after this check it is
            // smart-cast. Only its value is shown, not its currency or discount.
            if (state.oldPrice != null) {
                Text(
                    text = formatter.formatPrice(state.oldPrice.value),
                    style = LocalQaNewTypography.current.caption1,
                    color = LocalQaNewColors.current.color14,
                    textDecoration = TextDecoration.LineThrough,
                )
            }
        }
    }
}
