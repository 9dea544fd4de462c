package ru.dalvoza.presentation.model

import ru.dalvoza.domain.promotion.PromoCode

/** A promo code as a screen shows it: its [code]. */
data class PromoCodeView(val id: String, val code: String)

fun PromoCode.asView(): PromoCodeView = PromoCodeView(id, code)
