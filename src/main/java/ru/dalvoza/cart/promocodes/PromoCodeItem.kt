package ru.dalvoza.cart.promocodes

/**
 * One promo code of the checkout's list: its [code], [discount], expiry text ([expiration], empty
 * when none), whether it is applied to the order, and what tapping it or its remove button does.
 */
data class PromoCodeItem(
    val code: String,
    val discount: Int,
    val expiration: String,
    val isApplied: Boolean,
    val onClick: () -> Unit,
    val onRemoveClick: () -> Unit,
)
