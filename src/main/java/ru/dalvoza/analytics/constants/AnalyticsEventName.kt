/*
 * Lists the names analytics events go out under. Each constant's `value` is its own name in lower
 * case, e.g. `PAYMENT_METHOD_CHANGED` carries "payment_method_changed", so renaming a constant
 * leaves the string unchanged.
 */
package ru.dalvoza.analytics.constants

/** The name an analytics event is sent under. */
enum class AnalyticsEventName(val value: String) {
    ADD_TO_CART("add_to_cart"),
    APPLY("apply"),
    APP_OPEN("app_open"),
    BEGIN_CHECKOUT("begin_checkout"),
    CAMPAIGN_DETAILS("campaign_details"),
    CLICK("click"),
    DALVOZA_CAMPAIGN_DETAILS("dalvoza_campaign_details"),
    PAYMENT_METHOD_CHANGED("payment_method_changed"),
    PICKUP_NOW("pickup_now"),
    QA_VIEW_ITEM("qa_view_item"),
    SCREEN_VIEW("screen_view"),
    SELECT_ITEM("select_item"),
    SELECT_SIZE("select_size"),
    TAKE_PART_COMPLETED("take_part_completed"),
    VIEW_ITEM("view_item"),
    VIEW_PROMOTION("view_promotion"),
}
