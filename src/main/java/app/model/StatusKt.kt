/*
 * Maps action state strings to transaction states and formats dates as hyphen-joined
 * year-month-day text.
 */
package app.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import transactions.Transaction

/**
 * Comparison ignores case, and names differ between sides: "SUCCEEDED" gives Completed, "REJECTED"
 * gives Declined, "EXPIRED" gives Failed; any other text, including an empty string, gives
 * Unknown.
 */
fun toStatus(state: String): Transaction.TransactionState {
    return when {
        "PENDING".equals(state, ignoreCase = true) -> Transaction.TransactionState.Pending
        "SUCCEEDED".equals(state, ignoreCase = true) -> Transaction.TransactionState.Completed
        "CANCELED".equals(state, ignoreCase = true) -> Transaction.TransactionState.Cancelled
        "REJECTED".equals(state, ignoreCase = true) -> Transaction.TransactionState.Declined
        "RETURNED".equals(state, ignoreCase = true) -> Transaction.TransactionState.Refunded
        "EXPIRED".equals(state, ignoreCase = true) -> Transaction.TransactionState.Failed
        else -> Transaction.TransactionState.Unknown
    }
}

fun LocalDate.formatDate(): String {
    // A new formatter is built on each call.
    return this.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
}
