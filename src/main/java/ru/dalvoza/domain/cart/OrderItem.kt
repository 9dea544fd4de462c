package ru.dalvoza.domain.cart

import android.os.Parcelable
import app.tasks.Balance
import kotlinx.parcelize.Parcelize

/**
 * One item of order [orderNumber]: the product line, its [price], what the customer may still do
 * with it ([actions]), its [barcodes] and the shop [balances] it is taken from.
 */
@Parcelize
data class OrderItem(
    val id: String,
    val orderNumber: String,
    val product: CartProduct,
    val price: Double,
    val actions: List<Action>,
    val barcodes: List<String>,
    val balances: List<Balance>,
) : Parcelable {
    enum class Action {
        RETURN,
        REVIEW,
    }
}
