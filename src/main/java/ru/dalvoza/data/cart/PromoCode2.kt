package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName as JsonName

/** A promo code applied to an order being created. */
class PromoCode2(
    @JsonName("code") val code: String,
)
