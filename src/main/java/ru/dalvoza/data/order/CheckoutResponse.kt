package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Setters are private, so values come only from JSON. Reading id, confirmationUrl or confirmation
 * before they are filled throws.
 */
class CheckoutResponse {
    @JsonName("id")
    lateinit var id: String
        private set

    @JsonName("confirmation_url")
    lateinit var confirmationUrl: String
        private set

    @JsonName("confirmation")
    lateinit var confirmation: CheckoutConfirmation
        private set

    class CheckoutConfirmation {
        @JsonName("api_key")
        lateinit var apiKey: String
            private set

        /**
         * The only nullable field here, so the response may leave it out.
         */
        @JsonName("merchant_login")
        var merchantLogin: String? = null
            private set

        @JsonName("sbolBankInvoiceId")
        lateinit var bankInvoiceId: String
            private set
    }
}
