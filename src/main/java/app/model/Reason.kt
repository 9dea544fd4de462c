/*
 * Gson-mapped reason attached to an action; name may be absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Reason(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
)
