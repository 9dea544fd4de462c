/*
 * Gson serializes the single image string under the JSON key "image".
 */
package ru.dalvoza.data.task.returns

import com.google.gson.annotations.SerializedName

class ImageRequestBody(
    @SerializedName("image") private val image: String,
)
