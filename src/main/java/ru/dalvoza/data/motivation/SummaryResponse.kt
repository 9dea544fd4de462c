package ru.dalvoza.data.motivation

import app.model.Counters
import com.google.gson.annotations.SerializedName

/**
 * The motivation summary for a period as the back end sends it: today's amount, the succeeded
 * and pending totals, and the per-task counters of both. Missing values stay null.
 */
class SummaryResponse {

    @SerializedName("today")
    var today: Double? = null

    @SerializedName("total_succeeded")
    var totalSucceeded: Double? = null

    @SerializedName("total_pending")
    var totalPending: Double? = null

    @SerializedName("pending")
    var pending: Counters? = null

    @SerializedName("succeeded")
    var succeeded: Counters? = null
}
