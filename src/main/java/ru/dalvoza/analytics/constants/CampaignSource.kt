package ru.dalvoza.analytics.constants

/**
 * How a marketing campaign brought the user into the app: by tapping a push or by opening a link.
 */
enum class CampaignSource(val value: String) {
    PUSH("push"),
    DEEPLINK("deeplink"),
}
