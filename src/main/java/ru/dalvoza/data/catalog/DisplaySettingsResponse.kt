package ru.dalvoza.data.catalog

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable, so any of them may be absent from the response.
 */
data class DisplaySettingsResponse(
    @JsonName("cut") val cut: Int?,
    @JsonName("mode") val mode: String?,
    @JsonName("width") val width: String?
)
