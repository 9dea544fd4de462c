/*
 * Holds a payment id and a confirmation URL found at the top level of a checkout reply.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class PaymentConfirmation {
    @SerializedName("id")
    lateinit var paymentId: String
        private set

    @SerializedName("confirmation_url")
    lateinit var url: String
        private set
}
