package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The confirmation URL sits one level down, under the "response" key.
 */
class CheckoutResult {
    @JsonName("id")
    lateinit var paymentId: String
        private set

    @JsonName("response")
    lateinit var checkoutData: CheckoutResponseData
        private set

    class CheckoutResponseData {
        @JsonName("confirmation_url")
        lateinit var url: String
            private set
    }
}
