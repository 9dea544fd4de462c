package ru.dalvoza.analytics.constants

/**
 * The screen (or the whole app) an analytics event comes from.
 */
enum class AnalyticsView {
    APP,
    SPLASH,
    PRODUCT,
    PROMOTION_DETAILS,
    CART_APPLY_PROMO_CODE,
    CART_DELIVERY_TYPE,
}
