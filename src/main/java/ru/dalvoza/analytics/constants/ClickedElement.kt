package ru.dalvoza.analytics.constants

/** Which element of a screen a click event is about. */
enum class ClickedElement(val value: String) {
    TAKE_PART("take_part"),
    PROMO_CODE("promo_code"),
}
