/*
 * Holds the JSON timeout as a Long, which is null when the key is absent.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class PaymentSettings {
    @SerializedName("timeout")
    var awaitPaymentRequestIntervalSeconds: Long? = null
        private set
}
