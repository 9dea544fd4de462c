package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

class PaymentSettings {
    /**
     * Named as seconds. It is null when the server sends no timeout.
     */
    @JsonName("timeout")
    var awaitPaymentRequestIntervalSeconds: Long? = null
        private set
}
