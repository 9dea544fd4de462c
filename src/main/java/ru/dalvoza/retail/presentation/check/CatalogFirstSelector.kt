/*
 * Supplies the first sort key for catalog cart products, which is the line's characteristic or
 * null.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.CartProduct

internal object CatalogFirstSelector: (CartProduct) -> Comparable<*>? {

    override fun invoke(cartProduct: CartProduct) = cartProduct.characteristic1.localizedValue

}

/** The line's first characteristic: the variant chosen (CartProduct.characteristic). */
private val CartProduct.characteristic1: String? get() = characteristic

/**
 * Returns the value unchanged. Because compareBy puts null keys before any non-null key, lines
 * without a characteristic sort first.
 */
private val String?.localizedValue: String? get() = this
