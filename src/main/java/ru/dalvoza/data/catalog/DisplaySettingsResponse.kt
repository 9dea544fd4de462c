/*
 * Gson model of display settings. Every field is nullable, so any may be absent.
 */
package ru.dalvoza.data.catalog

import com.google.gson.annotations.SerializedName

data class DisplaySettingsResponse(
    @SerializedName("cut") val cut: Int?,
    @SerializedName("mode") val mode: String?,
    @SerializedName("width") val width: String?
)
