package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

internal class ColorLabel {
    /**
     * The JSON key is "label", while the field is named name.
     */
    @JsonName("label")
    private lateinit var name: String

    @JsonName("color")
    private lateinit var color: String
}
