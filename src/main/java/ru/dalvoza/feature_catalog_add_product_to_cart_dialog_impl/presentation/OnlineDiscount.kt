package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

/** A discount for paying online: [percent] off, [amount] to pay. */
data class OnlineDiscount(
    val percent: Double,
    val amount: Double,
)
