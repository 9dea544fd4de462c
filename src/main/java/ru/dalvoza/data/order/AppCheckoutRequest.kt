package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

class AppCheckoutRequest constructor(
    @JsonName("payment_option")
    private val paymentOptionId: String,
    @JsonName("app_deep_link")
    private val deepLink: String
) {
    /**
     * Always sent as "android". No constructor parameter can change it.
     */
    @JsonName("app_os_type")
    private val osType: String = "android"
}
