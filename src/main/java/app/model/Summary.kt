package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Per-state counters and totals are all nullable; absent values stay null.
 */
class Summary(
    @b_2("pending") val pending: Counters?,
    @b_2("today") val today: Double?,
    @b_2("succeeded") val succeeded: Counters?,
    @b_2("total_pending") val totalPending: Double?,
    @b_2("total_succeeded") val totalSucceeded: Double?,
)
