/*
 * Holds one private file string that only deserialization can set.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

internal class FileRequest {
    @SerializedName("file")
    private lateinit var file: String
}
