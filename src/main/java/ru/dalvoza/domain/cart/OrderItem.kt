package ru.dalvoza.domain.cart

import app.tasks.Balance

/**
 * One item of order [orderNumber]: the product line, its [price], what the customer may still do
 * with it ([actions]), its [barcodes] and the shop [balances] it is taken from.
 */
data class OrderItem(
    val id: String,
    val orderNumber: String,
    val product: CartProduct,
    val price: Double,
    val actions: List<Action>,
    val barcodes: List<String>,
    val balances: List<Balance>,
) {
    enum class Action {
        RETURN,
        REVIEW,
    }
}
