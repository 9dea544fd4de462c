/*
 * Gson model pairing a type string with an image string, each read from its same-named JSON key.
 */
package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

class TypeImageItem(
    @SerializedName("type")
    val type: String,

    @SerializedName("image")
    val image: String
)
