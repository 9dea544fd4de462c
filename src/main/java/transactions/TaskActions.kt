/*
 * One action on a task, reusing the transaction state set and reasons.
 */
package transactions

data class TaskActions(
    val id: String,
    val comment: String,
    val state: Transaction.TransactionState,
    val reasons: List<Reasons>
)
