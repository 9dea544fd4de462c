package ru.dalvoza.data.task.returns

import json.JsonName

/**
 * Serialized as a single "image" field. No other data travels with it.
 */
class ImageRequestBody(
    @JsonName("image") private val image: String,
)
