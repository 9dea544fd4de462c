/*
 * Immutable data class with value equality and copy; only lockedBy may be null.
 */
package ru.dalvoza.domain.task.returns

data class ListReturnTask(
    val id: String,
    val invoiceNumber: String,
    val lockedBy: String?,
    val state: ReturnTask.State,
)
