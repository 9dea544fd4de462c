/*
 * Splits a delivery's products into passed and canceled list items for display. Every product is
 * expanded first, then grouped by state: READY products are matched barcode by barcode against the
 * reported cancellations, and matches join the canceled list, while CANCELED products carry their
 * own reason. Products in any other state appear in neither list.
 */
package ru.dalvoza.presentation.deliveries.pass

import app.delivery2.DeliveryDetails
import products.Product2
import products.ProductExpander
import ru.dalvoza.domain.delivery.OrderProduct

object PassProductsSplitter {

    data class Products(
        val passProducts: List<ProductDelegate.ProductItem>,
        val canceledProducts: List<ProductDelegate.ProductItem>
    )

    fun splitProducts(delivery: DeliveryDetails, canceledProducts: List<CanceledProduct>): Products {
        val products = mutableListOf<Product2>()
        for (product in delivery.products) {
            products += ProductExpander.expand(product)
        }

        val stateProducts: Map<OrderProduct.State, List<Product2>> =
            products.groupBy { it.state }

        val passProducts = stateProducts[OrderProduct.State.READY] ?: listOf()
        val canceledStateProducts = stateProducts[OrderProduct.State.CANCELED] ?: listOf()

        /**
         * associateBy keeps only the last cancellation for a repeated barcode.
         */
        val barcodeMap: MutableMap<String, CanceledProduct> =
            canceledProducts.associateBy { it.barcode }
                .toMutableMap()

        /**
         * Each barcode yields its own item, so a READY product with barcodes A and B gives two
         * items; removing from barcodeMap lets a cancellation match only once, so a repeated
         * barcode later gets no status.
         */
        val foundProblems =
            passProducts
                .flatMap { product ->
                    product
                        .barcodes
                        .map { barcodeMap.remove(it) }
                        .map { problem -> ProductDelegate.ProductItem(product, problem?.let { ProductDelegate.CancellationStatus(it, true) }) }
                }
                .partition { it.cancellationStatus == null }

        val passItems =
            foundProblems
                .first

        val problemItems =
            foundProblems
                .second

        val canceledItems =
            canceledStateProducts
                .map {
                    // A CANCELED product without a reason throws IllegalArgumentException.
                    val cancelReason = requireNotNull(it.cancelReason)
                    ProductDelegate.ProductItem(it, ProductDelegate.CancellationStatus(CanceledProduct("", cancelReason, comment = it.comment, photos = emptyList()), false))
                } + problemItems

        return Products(passProducts = passItems, canceledProducts = canceledItems)
    }
}
