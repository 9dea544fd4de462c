package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Both fields are lateinit. Reading either one after its key was absent throws, and that includes
 * the mapping in checkoutUrl.
 */
class PaymentConfirmation {
    @JsonName("id")
    lateinit var paymentId: String
        private set

    @JsonName("confirmation_url")
    lateinit var url: String
        private set
}
