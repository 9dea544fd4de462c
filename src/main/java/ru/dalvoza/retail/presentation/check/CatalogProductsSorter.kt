/*
 * Sorts catalog cart products by characteristic and then by size, returning a new list.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.CartProduct

internal object CatalogProductsSorter: (List<CartProduct>) -> List<CartProduct> {

    override fun invoke(catalogProducts: List<CartProduct>): List<CartProduct> {
        // sortedWith is stable, so products with equal keys keep their input order.
        return catalogProducts.sortedWith(
            compareBy(
                CatalogFirstSelector,
                CatalogSecondSelector
            )
        )
    }

}
