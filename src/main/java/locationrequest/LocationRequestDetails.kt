package locationrequest

/**
 * What a location request asks the platform for: how precise the fix must be, and how often
 * updates may come (both intervals in milliseconds).
 */
data class LocationRequestDetails(
    val priority: Priority,
    val intervalMillis: Long = 10_000L,
    val fastestIntervalMillis: Long = 5_000L,
) {

    enum class Priority {
        /** The most precise fix (GPS). */
        High,

        /** About block-level precision. */
        Balanced,

        /** About city-level precision. */
        Low,

        /** No fix of its own; only locations computed for other apps. */
        Collection,
    }
}
