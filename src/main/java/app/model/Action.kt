/*
 * Gson-mapped action record; state, comment and reasons may be absent, so toJob replaces nulls
 * with empty values.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Action(
    @SerializedName("id") val id: String,
    @SerializedName("state") val state: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("reasons") val reasons: List<Reason>?,
)
