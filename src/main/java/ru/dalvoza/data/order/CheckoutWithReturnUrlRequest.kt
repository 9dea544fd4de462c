package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * returnUrl may be null, while the payment option id is always required.
 */
class CheckoutWithReturnUrlRequest constructor(
    @JsonName("return_url")
    private val returnUrl: String?,
    @JsonName("payment_option")
    private val paymentOptionId: String
)
