package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName
import com.google.gson.JsonObject

/**
 * Payment request body holding the payment id under "payment" and optional transaction JSON under
 * "data".
 */
class PaymentBody(
    @JsonName("payment")
    private val paymentId: String,
    @JsonName("data")
    private val transactionJson: JsonObject?
)
