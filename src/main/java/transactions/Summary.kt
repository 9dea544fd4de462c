package transactions

import n1.o_2

/**
 * Totals are Double while Transaction amounts use BigDecimal; resultPair may be null.
 */
data class Summary(
    val today: Double,
    val totalSucceeded: Double,
    val totalPending: Double,
    val resultPair: o_2?
)
