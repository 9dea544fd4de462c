/*
 * Employee names and external id, plus the isMe flag.
 */
package transactions

data class TransactionEmployee(
    val firstName: String,
    val lastName: String,
    val extId: String,
    val isMe: Boolean
)
