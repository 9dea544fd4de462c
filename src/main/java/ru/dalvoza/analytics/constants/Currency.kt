package ru.dalvoza.analytics.constants

/** The currency of the amounts in analytics events (ISO 4217 code). */
enum class Currency(val value: String) {
    RUB("RUB"),
}
