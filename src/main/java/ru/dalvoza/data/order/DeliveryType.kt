package ru.dalvoza.data.order

/**
 * Delivery kinds as the API names them in [value].
 */
enum class DeliveryType(val value: String) {
    DELIVERY("delivery"),
    PICKUP("pickup"),
    PICKUP_NOW("pickup_now"),
    PICKUP_RETAIL("pickup_retail"),
    UNKNOWN("unknown");

    companion object {
        /** The kind named [type] (case ignored), or null when no kind has that name. */
        fun parse(type: String?): DeliveryType? = entries.firstOrNull { it.value.equals(type, ignoreCase = true) }

        /** Like [parse], but an unknown or missing name gives UNKNOWN. */
        fun fromString(value: String?): DeliveryType = parse(value) ?: UNKNOWN
    }
}
