/*
 * Compares transaction list items. b matches items by id, a treats them as unchanged when status
 * and count match, and c reports what changed.
 */
package app.di10

import app.di10.M_2

class TransactionDiffCallback : M_2<ListItem<TransactionInfoHistoryResponse>>() {

    override fun a(
        oldItem: ListItem<TransactionInfoHistoryResponse>,
        newItem: ListItem<TransactionInfoHistoryResponse>
    ): Boolean {
        return oldItem.status == newItem.status && oldItem.count == newItem.count
    }

    override fun b(
        oldItem: ListItem<TransactionInfoHistoryResponse>,
        newItem: ListItem<TransactionInfoHistoryResponse>
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun c(
        oldItem: ListItem<TransactionInfoHistoryResponse>,
        newItem: ListItem<TransactionInfoHistoryResponse>
    ): Any? {
        // For example, count going from 2 to 3 with the same status gives a payload with newValue
        // 3 and that status, while equal count and status give null.
        if (oldItem.count != newItem.count || oldItem.status != newItem.status) {
            return ItemChangePayload(newValue = newItem.count, newStatus = newItem.status)
        }
        return null
    }
}
