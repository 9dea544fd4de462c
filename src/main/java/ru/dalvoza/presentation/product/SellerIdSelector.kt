/*
 * Returns the seller id; ShowSellersAction uses it as the deduplication key.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.cart.ProductSeller

object SellerIdSelector : (ProductSeller) -> String {
    override fun invoke(seller: ProductSeller) = seller.id
}
