package ru.dalvoza.data.shop

import com.google.gson.annotations.SerializedName

/**
 * A metro station near a shop as the API sends it: station [name], its line's name and colour (hex
 * RGB) and the walking distance in metres.
 */
class MetroStation(
    @SerializedName("name") val name: String? = null,
    @SerializedName("line") val line: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("distance") val distance: Double? = null,
)
