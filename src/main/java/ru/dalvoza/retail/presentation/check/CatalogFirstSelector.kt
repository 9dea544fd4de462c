package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.CartProduct

internal object CatalogFirstSelector: (CartProduct) -> Comparable<*>? {

    /**
     * Primary sort key, which may be null; compareBy orders null values before non-null ones.
     */
    override fun invoke(cartProduct: CartProduct) = cartProduct.characteristic1.localizedValue

}
