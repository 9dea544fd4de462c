package app.delivery

import com.google.gson.annotations.SerializedName

/**
 * Request body holding the optional recipient address under the "recipient" key.
 */
data class SendEmailBody(
    @SerializedName("recipient") private val email: String? = null
)
