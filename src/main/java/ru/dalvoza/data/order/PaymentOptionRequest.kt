package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Body that carries only the chosen payment option id.
 */
class PaymentOptionRequest constructor(
    @JsonName("payment_option")
    private val paymentOptionId: String
)
