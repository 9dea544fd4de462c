/*
 * Body of a checkout call: the chosen payment option and a return URL that may be null.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class CheckoutWithReturnUrlRequest constructor(
    @SerializedName("return_url")
    private val returnUrl: String?,
    @SerializedName("payment_option")
    private val paymentOptionId: String
)
