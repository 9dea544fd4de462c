package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import ru.dalvoza.domain.catalog.Product

/** The product line of the add-to-cart dialog: [price] to pay and, when discounted, the [oldPrice]. */
data class ProductRowState(
    val product: Product,
    val price: Double,
    val oldPrice: Double?,
)
