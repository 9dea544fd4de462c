/*
 * Pulls the seller out of a product availability; ShowSellersAction maps each availability through
 * it.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductSeller

object AvailabilitySellerSelector : (ProductAvailability) -> ProductSeller {
    override fun invoke(availability: ProductAvailability) = availability.seller
}
