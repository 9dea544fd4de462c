/*
 * A sealed set of cart events, each with an optional CartProduct. Added, selected and click events
 * need a product, and BarcodeScan is a click that also carries the barcode. Discarded, updated and
 * removed events pass null.
 */
package ru.dalvoza.cart

import ru.dalvoza.domain.cart.CartProduct

sealed class CartProductEvent(val cartProduct: CartProduct?) {

    class ProductAdded(cartProduct: CartProduct) : CartProductEvent(cartProduct)

    class ProductSelected(cartProduct: CartProduct) : CartProductEvent(cartProduct)

    open class ProductClick(cartProduct: CartProduct) : CartProductEvent(cartProduct) {
        val onClick: (() -> Unit)? = null
    }

    class BarcodeScan(val barcode: String, cartProduct: CartProduct) : ProductClick(cartProduct)

    class ProductDiscarded protected constructor() : CartProductEvent(null)

    class ProductUpdated protected constructor() : CartProductEvent(null)

    class ProductRemoved protected constructor() : CartProductEvent(null)
}
