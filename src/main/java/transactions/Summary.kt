/*
 * Transaction totals for a period; the counters pair may be null.
 */
package transactions

import stats.CountersPair

data class Summary(
    val today: Double,
    val totalSucceeded: Double,
    val totalPending: Double,
    val resultPair: CountersPair?
)
