/*
 * Value holding one promo code string to apply to the cart.
 */
package ru.dalvoza.domain.cart

data class ApplyPromoCode(val code: String)
