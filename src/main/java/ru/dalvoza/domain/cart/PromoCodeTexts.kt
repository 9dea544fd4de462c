package ru.dalvoza.domain.cart

/** What a promo code gives, as the cart answer words it. */
data class PromoCodeDescription(val title: String?, val text: String?)

/** When a promo code applies, as the cart answer words it. */
data class PromoCodeCondition(val title: String?, val text: String?)
