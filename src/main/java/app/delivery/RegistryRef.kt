package app.delivery

import com.google.gson.annotations.SerializedName

/**
 * Gson model pairing a registry's id with its number.
 */
class RegistryRef(
    @SerializedName("id") val id: String,
    @SerializedName("number") val number: String
)
