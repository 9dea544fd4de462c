/*
 * Predicate matching one product id, or every id when built with "NO_PRODUCT_ID".
 */
package ru.dalvoza.data.check

internal class ProductIdMatchFilter(
    private val productId: String
) : (String) -> Boolean {

    override fun invoke(productId: String): Boolean {
        return this.productId == "NO_PRODUCT_ID" || productId == this.productId
    }
}
