package ru.dalvoza.data.task.returns

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Serialized as a single "image" field. No other data travels with it.
 */
class ImageRequestBody(
    @JsonName("image") private val image: String,
)
