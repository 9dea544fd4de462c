package ru.dalvoza.analytics.constants

/** The list an item was chosen from. */
enum class ItemListName(val value: String) {
    PROMOTION_DETAILS("promotion_details"),
}
