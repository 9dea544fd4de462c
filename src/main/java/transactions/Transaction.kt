/*
 * Describes one transaction: creation time, state, an exact BigDecimal amount, the ordered item
 * and an optional task.
 */
package transactions

import java.math.BigDecimal
import java.time.LocalDateTime

import ru.dalvoza.domain.cart.OrderItem

data class Transaction(
    val id: String,
    val created: LocalDateTime,
    val state: TransactionState,
    val amount: BigDecimal,
    val orderItem: OrderItem,
    val task: Task?
) {
    /**
     * Sealed with singleton objects, so states compare by identity and a when over them can cover
     * every case without an else branch.
     */
    sealed interface TransactionState {
        object Pending : TransactionState
        object Completed : TransactionState
        object Cancelled : TransactionState
        object Failed : TransactionState
        object Refunded : TransactionState
        object Processing : TransactionState
        object Declined: TransactionState
        object Unknown : TransactionState
    }
}
