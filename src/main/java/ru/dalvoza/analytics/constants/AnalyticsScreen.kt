/*
 * Gives each analytics screen its string in `value`, in every case the constant's name in lower
 * case, with the constants kept in alphabetical order.
 */
package ru.dalvoza.analytics.constants

/** The screen an analytics screen-view event is about. */
enum class AnalyticsScreen(val value: String) {
    CART_APPLY_PROMO_CODE("cart_apply_promo_code"),
    CART_DELIVERY_ADDRESS("cart_delivery_address"),
    ENTER_ADDRESS("enter_address"),
    PAY_VIEW("pay_view"),
    PRODUCT("product"),
    PROMOTION_DETAILS("promotion_details"),
    REGION_LIST("region_list"),
    SCANNER("scanner"),
    SEARCH("search"),
    SHOPS("shops"),
}
