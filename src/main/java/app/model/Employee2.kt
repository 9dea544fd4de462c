package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * isMe is required; extId and both names may be null.
 */
class Employee2(
    @b_2("ext_id") val extId: String?,
    @b_2("first_name") val firstName: String?,
    @b_2("is_me") val isMe: Boolean,
    @b_2("last_name") val lastName: String?,
)
