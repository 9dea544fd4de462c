package ru.dalvoza.analytics.constants

/**
 * The screen (or the whole app) an analytics event comes from.
 */
enum class AnalyticsView(val value: String) {
    APP("app"),
    SPLASH("splash"),
    PRODUCT("product"),
    PROMOTION_DETAILS("promotion_details"),
    CART_APPLY_PROMO_CODE("cart_apply_promo_code"),
    CART_DELIVERY_TYPE("cart_delivery_type"),
}
