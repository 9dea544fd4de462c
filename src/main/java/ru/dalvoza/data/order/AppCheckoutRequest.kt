/*
 * Builds the JSON body for an app checkout: the payment option, a deep link, and an OS type fixed
 * to android.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class AppCheckoutRequest constructor(
    @SerializedName("payment_option")
    private val paymentOptionId: String,
    @SerializedName("app_deep_link")
    private val deepLink: String
) {
    @SerializedName("app_os_type")
    private val osType: String = "android"
}
