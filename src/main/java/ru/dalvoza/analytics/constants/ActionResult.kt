package ru.dalvoza.analytics.constants

/** How the action an analytics event reports ended. */
enum class ActionResult(val value: String) {
    FAILURE("failure"),
    SUCCESS("success"),
}
