/*
 * Describes a Decompose component that exposes the screen state as a Value and one-time navigation
 * events as a Flow of Output. Callers request details or dismissal through its methods.
 */
package ru.dalvoza.main.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.cart.OrderItem

interface TransactionsComponent {
    /**
     * Emits navigation outputs such as showing tasks, going back or opening a transaction's
     * details.
     */
    val effects: Flow<Output>
    val state: Value<MotivationState>
    fun goToTransactionDetails(
        transactionId: String,
        orderItem: OrderItem,
    )

    fun dismiss()

    sealed interface Output {

        object ShowTasks : Output
        object Back : Output
        // Carries the same id and order item that goToTransactionDetails receives.
        data class GoToTransactionDetails(
            val transactionId: String,
            val orderItem: OrderItem,
        ) : Output
    }
}
