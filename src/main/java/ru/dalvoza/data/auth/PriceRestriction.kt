/*
 * Price restriction block filled by Gson. Every field is nullable, so a missing key stays null.
 * The mapper turns a null flag into false and null texts into empty strings, and the whole block
 * is treated as disabled when absent.
 */
package ru.dalvoza.data.auth

class PriceRestriction {
    @field:com.google.gson.annotations.SerializedName("is_enabled")
    var isEnabled: Boolean? = null
        private set

    @field:com.google.gson.annotations.SerializedName("webview_link")
    var webViewLink: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("access_message_guest")
    var accessMessageGuest: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("access_message_level")
    var accessMessageLevel: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("access_message_no_level")
    var accessMessageNoLevel: String? = null
        private set
}
