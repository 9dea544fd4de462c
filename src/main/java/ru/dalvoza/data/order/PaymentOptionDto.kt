package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

/**
 * A payment option as the back end lists it for a delivery ('available_payment_options'): its
 * id, code, display name and optional details text.
 */
class PaymentOptionDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("details")
    val details: String? = null,
)
