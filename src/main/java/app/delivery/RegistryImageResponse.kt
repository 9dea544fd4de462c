package app.delivery

import com.google.gson.annotations.SerializedName as b_2

/**
 * Equality and hashing cover id, created and image together.
 */
data class RegistryImageResponse(
    @b_2("id") val id: String,
    @b_2("created") val created: String,
    @b_2("image") val image: String
)
