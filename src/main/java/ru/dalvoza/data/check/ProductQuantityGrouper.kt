/*
 * Counts the stored catalog entries of one product, grouped by size.
 */
package ru.dalvoza.data.check

import ru.dalvoza.domain.cart.ProductQuantity

internal class ProductQuantityGrouper(
    private val checkRepository: CheckRepository,
    private val productId: String
) : (String) -> List<ProductQuantity> {

    /**
     * The changed id is ignored, and the counts come from the full stored list. For example,
     * (p,M), (p,M), (p,L), (q,M) grouped for p give M:2 and L:1.
     */
    override fun invoke(changedProductId: String): List<ProductQuantity> {
        return checkRepository.catalogProductCollection
            .products
            .filter { it.productId == productId }  // take only your sizes
            .groupBy { it.size }  // group them by sizes
            .map { ProductQuantity(it.key, it.value.size) }
    }

}
