package app.delivery

import com.google.gson.annotations.SerializedName

/**
 * Gson image model; the mapper destructures it positionally as id, created, image, so field order
 * matters.
 */
data class RegistryImageResponse(
    @SerializedName("id") val id: String,
    @SerializedName("created") val created: String,
    @SerializedName("image") val image: String
)
