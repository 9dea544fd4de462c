package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName

/** A payment option offered for the cart's delivery (CartResponse delivery_payment_options). */
class PaymentOptionResponse {

    @SerializedName("id")
    var id: String = ""

    @SerializedName("code")
    var code: String = ""

    @SerializedName("name")
    var name: String? = null

    @SerializedName("details")
    var details: String? = null
}
