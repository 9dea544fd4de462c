package ru.dalvoza.analytics.constants

/**
 * Why a screen was opened, for the screen-opened analytics events: from a deep link or from a
 * tapped push. A screen opened by ordinary navigation has no reason (null).
 */
enum class ScreenOpenedReason(val value: String) {
    DEEPLINK("deeplink"),
    PUSH("push"),
}
