package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Wraps a single file string under the "file" key.
 */
internal class FileRequest {
    @JsonName("file")
    private lateinit var file: String
}
