/*
 * Transaction detail row; amount, task, duration and multiplier are nullable, and employee is
 * required.
 */
package transactions

import java.math.BigDecimal
import java.time.LocalTime

data class TransactionDetails(
    val id: String,
    val amount: BigDecimal?,
    val task: Task?,
    val duration: LocalTime?,
    val multiplier: Double?,
    val employee: TransactionEmployee
)
