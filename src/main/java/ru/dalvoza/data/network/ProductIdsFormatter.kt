package ru.dalvoza.data.network

/** Formats product ids for a query parameter: comma-separated, in the given order. */
object ProductIdsFormatter {
    fun format(productIds: List<String>): String = productIds.joinToString(",")
}
