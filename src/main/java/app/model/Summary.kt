/*
 * Gson-mapped earnings summary: pending and succeeded counters per step, plus today's figure and
 * pending and succeeded totals, all nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Summary(
    @SerializedName("pending") val pending: Counters?,
    @SerializedName("today") val today: Double?,
    @SerializedName("succeeded") val succeeded: Counters?,
    @SerializedName("total_pending") val totalPending: Double?,
    @SerializedName("total_succeeded") val totalSucceeded: Double?,
)
