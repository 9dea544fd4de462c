/*
 * Body that sends only the id of the chosen payment option.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class PaymentOptionRequest constructor(
    @SerializedName("payment_option")
    private val paymentOptionId: String
)
