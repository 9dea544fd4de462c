package app.delivery

import com.google.gson.annotations.SerializedName

/**
 * One-field Gson body that serializes the image string under the "image" key.
 */
class ImageBody(
    @SerializedName("image") private val image: String
)
