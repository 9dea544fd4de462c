/*
 * Gson wrapper around the settings object; reading settings throws if the JSON had no "settings"
 * key.
 */
package ru.dalvoza.data.auth

class SettingsResponse {
    @field:com.google.gson.annotations.SerializedName("settings")
    lateinit var settings: AppSettings
        private set
}
