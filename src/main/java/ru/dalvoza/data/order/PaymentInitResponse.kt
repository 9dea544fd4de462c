package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

class PaymentInitResponse {
    @JsonName("id")
    lateinit var paymentId: String
        private set

    /**
     * Nullable, so the "response" key may be absent. id and settings are required.
     */
    @JsonName("response")
    var iBoxConfig: IboxPaymentRequest? = null
        private set

    @JsonName("settings")
    lateinit var settings: PaymentSettings
        private set
}
