/*
 * Gson-mapped employee reference; isMe is a non-null Boolean, while the external id and both names
 * may be absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Employee2(
    @SerializedName("ext_id") val extId: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("is_me") val isMe: Boolean,
    @SerializedName("last_name") val lastName: String?,
)
