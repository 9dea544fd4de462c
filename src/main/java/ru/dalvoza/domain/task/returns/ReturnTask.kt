package ru.dalvoza.domain.task.returns

import app.returns.ReturnItem

/**
 * A return task: the goods of invoice [invoiceNumber] that come back to the shop.
 */
data class ReturnTask(
    val id: String,
    val invoiceNumber: String,
    val items: List<ReturnItem>,
    val certificate: String?,
    val state: State,
) {
    enum class State {
        /** The goods have arrived at the shop. */
        DELIVERED,

        /** The shop has handled the return. */
        PROCESSED,
    }
}
