/*
 * Builds a sample CartItemState for previews from a fake product. It reads string resources
 * through stringResource, so it can only be called from composition.
 */
package ru.pridano.design.compose.designsystem.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalvoza.core.extension.formatThousands
import ru.dalvoza.core.extension.priceFormatter
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.fakeProduct
import text.textOf
import ru.dalvoza.retail.R

/** Sample cart item state built from a fake product. */
@Composable
fun cartItemPreview(): CartItemState {
    val product: Product = fakeProduct()
    val viewFormatter = ViewFormatter()
    val article = textOf("\u0410\u0440\u0442. " + product.article)
    // Shown only when the product has a positive amount.
    val bonusesText = product.bonuses?.let { bonuses ->
        val formatted = textOf(stringResource(R.string.ca_percent_value, bonuses.formatThousands()))
        // A null bonuses value gives null. Non-null values are formatted first, so zero or
        // negative bonuses still resolve the resource and then fall to null.
        if (bonuses > 0) formatted else null
    }
    val price = product.price
    val formattedPrice = textOf(stringResource(R.string.motivation_amount, viewFormatter.formatPrice(price)))
    // Renders the same price a second way: priceFormatter plus a fixed suffix, instead of
    // ViewFormatter inside the resource template.
    val rublePrice = textOf(priceFormatter.format(price) + " \u0420")
    val promoText = textOf("-104,50 \u20bd \u043f\u043e \u043a\u043e\u0434\u0443 430024584933")
    // Arguments are positional, so their order must follow CartItemState's constructor. The
    // trailing lambda does nothing.
    return CartItemState(
        article,
        product.name,
        null,
        rublePrice,
        10,
        null,
        formattedPrice,
        promoText,
        bonusesText,
        2,
        1.0f,
        {}
    )
}
