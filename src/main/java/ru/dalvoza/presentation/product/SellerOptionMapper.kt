/*
 * Converts a domain seller into the presentation option of the matching variant, Full or Short.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.cart.ProductSeller
import ru.dalvoza.presentation.model.SellerOption

object SellerOptionMapper: (ProductSeller) -> SellerOption {

    /**
     * Full arguments are passed by position, so their order must match SellerOption.Full's
     * parameters; Short keeps only id, name and rating.
     */
    override fun invoke(seller: ProductSeller): SellerOption = when (seller) {
        is ProductSeller.Full ->
            SellerOption.Full(
                seller.id,
                seller.name,
                seller.ogrn,
                seller.kpp,
                seller.address,
                seller.phone,
                seller.email,
                seller.ownershipForm
            )
        is ProductSeller.Short ->
            SellerOption.Short(seller.id, seller.name, seller.rating)
    }
}
