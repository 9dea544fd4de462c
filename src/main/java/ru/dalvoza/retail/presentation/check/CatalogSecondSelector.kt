/*
 * Supplies the second sort key, which is the size string from the product's quantity and may be
 * null.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.CartProduct

internal object CatalogSecondSelector: (CartProduct) -> Comparable<*>? {

    override fun invoke(cartProduct: CartProduct) = cartProduct.characteristic2.localizedValue

}

/** The line's second characteristic: its size. */
private val CartProduct.characteristic2: String? get() = quantity.size

/**
 * Returns the value unchanged, so a null size sorts ahead of any non-null size.
 */
private val String?.localizedValue: String? get() = this
