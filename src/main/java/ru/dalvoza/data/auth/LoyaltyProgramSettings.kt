package ru.dalvoza.data.auth

/**
 * Each null URL becomes an empty string in PushNotificationFilter.
 */
class LoyaltyProgramSettings {
    @field:r7.b_2("about_url")
    var aboutUrl: String? = null
        private set

    @field:r7.b_2("conditions_url")
    var conditionsUrl: String? = null
        private set
}
