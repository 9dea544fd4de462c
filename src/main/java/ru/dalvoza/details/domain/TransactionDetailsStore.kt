/*
 * Contract of the transaction details store, which accepts only the Retry intent. Its states are
 * Idle, Ready and Error: Ready holds the transactions, the order item and the known task types,
 * and Error keeps the previous state together with the failure.
 */
package ru.dalvoza.details.domain

import ru.dalvoza.domain.cart.OrderItem
import com.arkivanov.mvikotlin.core.store.Store
import transactions.Task
import transactions.TransactionDetails

interface TransactionDetailsStore :
    Store<TransactionDetailsStore.Intent2, TransactionDetailsStore.State, TransactionDetailsStore.Label> {


    sealed interface Intent2 {
        object Retry : Intent2
    }

    sealed interface State {

        object Idle : State

        data class Ready(
            val transactions: List<TransactionDetails>,
            val orderItem: OrderItem,
            val taskTypes: List<Task.TaskType>
        ) : State

        data class Error(val previousState: State, val error: Throwable) : State
    }

    sealed interface Label

}
