/*
 * Holds a private label text and a color string that only deserialization can fill.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

internal class ColorLabel {
    @SerializedName("label")
    private lateinit var name: String

    @SerializedName("color")
    private lateinit var color: String
}
