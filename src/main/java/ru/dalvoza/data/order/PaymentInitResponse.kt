/*
 * Holds the id of a started payment, an optional IboxPaymentRequest read from response, and the
 * required settings.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class PaymentInitResponse {
    @SerializedName("id")
    lateinit var paymentId: String
        private set

    @SerializedName("response")
    var iBoxConfig: IboxPaymentRequest? = null
        private set

    @SerializedName("settings")
    lateinit var settings: PaymentSettings
        private set
}
