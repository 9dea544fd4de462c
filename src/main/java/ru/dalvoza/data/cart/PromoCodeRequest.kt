package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName

/** A promo code sent with the cart (CartRepository upper-cases it first). */
class PromoCodeRequest(
    @SerializedName("code")
    val code: String,
)
