package app.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import transactions.Transaction

/**
 * Matching ignores case; any other text, including empty, yields Unknown instead of throwing.
 */
fun toStatus(state: String): Transaction.TransactionState {
    return when {
        "PENDING".equals(state, ignoreCase = true) -> Transaction.TransactionState.Pending
        "SUCCEEDED".equals(state, ignoreCase = true) -> Transaction.TransactionState.Succeeded
        "CANCELED".equals(state, ignoreCase = true) -> Transaction.TransactionState.Canceled
        "REJECTED".equals(state, ignoreCase = true) -> Transaction.TransactionState.Rejected
        "RETURNED".equals(state, ignoreCase = true) -> Transaction.TransactionState.Returned
        "EXPIRED".equals(state, ignoreCase = true) -> Transaction.TransactionState.Expired
        else -> Transaction.TransactionState.Unknown
    }
}

fun LocalDate.formatDate(): String {
    // Month and day are zero-padded to two digits; a new formatter is built on every call.
    return this.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
}
