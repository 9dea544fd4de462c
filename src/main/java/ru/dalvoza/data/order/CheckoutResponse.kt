/*
 * Holds the reply to a Sberbank checkout: a payment id, a confirmation URL and a nested
 * confirmation whose API key, invoice id and merchant login CustomerPaymentRepository copies into
 * SberbankPaymentSettings.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class CheckoutResponse {
    @SerializedName("id")
    lateinit var id: String
        private set

    @SerializedName("confirmation_url")
    lateinit var confirmationUrl: String
        private set

    @SerializedName("confirmation")
    lateinit var confirmation: CheckoutConfirmation
        private set

    class CheckoutConfirmation {
        @SerializedName("api_key")
        lateinit var apiKey: String
            private set

        /**
         * This is the only confirmation field that may be null; reading any of the lateinit fields
         * throws if the JSON left it unset.
         */
        @SerializedName("merchant_login")
        var merchantLogin: String? = null
            private set

        @SerializedName("sbolBankInvoiceId")
        lateinit var bankInvoiceId: String
            private set
    }
}
