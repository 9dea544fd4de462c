/*
 * Gson writes the payment id under "payment" and the optional transaction object under "data".
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

class PaymentBody(
    @SerializedName("payment")
    private val paymentId: String,
    @SerializedName("data")
    private val transactionJson: JsonObject?
)
