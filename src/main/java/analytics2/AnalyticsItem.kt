package analytics2

/** A product line in an analytics event. */
data class AnalyticsItem(
    val id: String,
    val name: String,
    val variant: String?,
    val price: Double?,
    val quantity: Int?,
    val discount: Double?,
)
