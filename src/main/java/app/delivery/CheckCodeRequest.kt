/*
 * JSON body for DeliveryApi.checkCode, holding one code string.
 */
package app.delivery

import com.google.gson.annotations.SerializedName

internal class CheckCodeRequest(
    @SerializedName("code") private val code: String,
)
