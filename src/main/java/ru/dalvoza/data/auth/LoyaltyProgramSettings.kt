/*
 * Pair of loyalty program URLs filled by Gson. Each stays null when its key is missing, and the
 * settings mapper turns it into an empty string.
 */
package ru.dalvoza.data.auth

class LoyaltyProgramSettings {
    @field:com.google.gson.annotations.SerializedName("about_url")
    var aboutUrl: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("conditions_url")
    var conditionsUrl: String? = null
        private set
}
