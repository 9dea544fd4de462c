package ru.dalvoza.analytics.constants

/** What kind of item an analytics event is about. */
enum class ItemType(val value: String) {
    PRODUCT("product"),
    PROMOTION("promotion"),
}
