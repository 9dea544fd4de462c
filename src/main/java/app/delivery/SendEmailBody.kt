package app.delivery

import com.google.gson.annotations.SerializedName as b_2

/**
 * The email defaults to null, so the body can be built without arguments.
 */
data class SendEmailBody(
    @b_2("recipient") private val email: String? = null
)
