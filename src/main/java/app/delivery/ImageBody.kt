package app.delivery

import com.google.gson.annotations.SerializedName as b_2

/**
 * The image is private and can only be set through the constructor.
 */
class ImageBody(
    @b_2("image") private val image: String
)
