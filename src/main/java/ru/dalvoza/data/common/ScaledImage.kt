/*
 * Gson model of one scaled image variant, whose width stays 0 when the JSON omits it.
 */
package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

class ScaledImage {
    @SerializedName("url")
    lateinit var url: String
        private set

    @SerializedName("width")
    var width: Int = 0
        private set
}
