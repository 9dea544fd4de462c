/*
 * Display block filled by Gson. A width of "tile" or "wide" selects the OAuth layout type.
 */
package ru.dalvoza.data.auth

class DisplayConfig {
    @field:com.google.gson.annotations.SerializedName("width")
    var width: String? = null
        private set
}
