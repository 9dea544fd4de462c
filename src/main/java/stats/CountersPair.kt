package stats

import transactions.Amounts

/** The employee's task earnings for a period: still pending, and already paid out (succeeded). */
data class CountersPair(
    val pending: Amounts?,
    val succeeded: Amounts?,
)
