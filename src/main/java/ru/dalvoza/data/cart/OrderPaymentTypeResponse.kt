package ru.dalvoza.data.cart

/**
 * Payment types as the API names them in [value].
 */
enum class OrderPaymentTypeResponse(val value: String) {
    CASH("cash"),
    CARD("card"),
    CARD_OFFLINE_B2C("card_offline_b2c"),
}
