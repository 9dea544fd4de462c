package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName

/** A promo code applied to an order being created. */
class PromoCode2(
    @SerializedName("code") val code: String,
)
