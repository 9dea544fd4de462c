/*
 * Fills a bundle describing a cart product removal: the product parcelable, a removal type name
 * chosen from the triggering event's kind, and the barcode for scan events.
 */
package ru.dalvoza.retail.presentation.check

import android.os.Bundle
import ru.dalvoza.cart.CartProductEvent
import ru.dalvoza.domain.cart.CartProduct

private class RemoveProductCallback(
    private val item: CartProductEvent,
    private val cartProduct: CartProduct,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("cart_product", cartProduct)
        // ProductSelected maps to CATALOG, BarcodeScan to BARCODE_AVAILABLE, and any other event
        // to CART; only the enum's name string is stored.
        bundle.putString(
            "remove_type",
            when (item) {
                is CartProductEvent.ProductSelected -> CheckFragment.RemoveProductType.CATALOG
                is CartProductEvent.BarcodeScan -> CheckFragment.RemoveProductType.BARCODE_AVAILABLE
                else -> CheckFragment.RemoveProductType.CART
            }.name,
        )
        // The is-check smart-casts item, which makes barcode readable; other event kinds add no
        // barcode key.
        if (item is CartProductEvent.BarcodeScan) {
            bundle.putString("product_barcode", item.barcode)
        }
    }
}
