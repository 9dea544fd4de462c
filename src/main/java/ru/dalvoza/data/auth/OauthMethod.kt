/*
 * One OAuth entry from the settings. slug is lateinit and throws if read while missing. display is
 * optional, and the mapper uses Tile when it is absent.
 */
package ru.dalvoza.data.auth

class OauthMethod {
    @field:com.google.gson.annotations.SerializedName("slug")
    lateinit var slug: String
        private set

    @field:com.google.gson.annotations.SerializedName("display")
    var display: DisplayConfig? = null
        private set
}
