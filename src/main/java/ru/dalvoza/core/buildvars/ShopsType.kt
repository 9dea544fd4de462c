package ru.dalvoza.core.buildvars

/** What the app's shop list holds. */
enum class ShopsType {
    SHOP,
}
