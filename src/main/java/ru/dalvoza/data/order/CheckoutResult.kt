/*
 * Holds a payment id and, nested under response, the confirmation URL, as returned by the
 * return-URL checkout calls of OrderPaymentApi.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class CheckoutResult {
    @SerializedName("id")
    lateinit var paymentId: String
        private set

    @SerializedName("response")
    lateinit var checkoutData: CheckoutResponseData
        private set

    class CheckoutResponseData {
        @SerializedName("confirmation_url")
        lateinit var url: String
            private set
    }
}
