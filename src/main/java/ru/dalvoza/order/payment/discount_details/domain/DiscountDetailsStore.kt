/*
 * Wraps an MVIKotlin store over fixed data: the discounts and total given to the constructor. The
 * store starts Ready with them. Back publishes Finished, and Retry dispatches that same Ready
 * state again, which the reducer installs as the next state. Each create() call builds a new
 * store.
 */
package ru.dalvoza.order.payment.discount_details.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.domain.cart.ShopGroup
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

/**
 * The discount details' store: it shows the discounts it is made with; Back finishes the screen,
 * Retry shows them again.
 */
class DiscountDetailsStore(
    private val storeFactory: StoreFactory,
    private val totalDiscountAmount: Double,
    private val discounts: List<ShopGroup>,
) {

    /**
     * Its arguments are ordered discounts first, then the total; the constructor takes the total
     * first.
     */
    interface Factory {
        fun create(discounts: List<ShopGroup>, totalDiscountAmount: Double): DiscountDetailsStore
    }

    sealed interface Intent {
        object Back : Intent
        object Retry : Intent
    }

    sealed interface State {
        object Loading : State
        data class Ready(val discounts: List<ShopGroup>, val totalDiscountAmount: Double) : State
        data class Error(val error: Throwable) : State
    }

    sealed interface Label {
        object Finished : Label
    }

    /**
     * There is no bootstrapper, so the store does nothing until an intent arrives. The initial
     * state already holds the data.
     */
    fun create(): Store<Intent, State, Label> = storeFactory.create(
        name = "DiscountDetailsStore",
        initialState = State.Ready(discounts, totalDiscountAmount),
        executorFactory = { ExecutorImpl() },
        reducer = NextState,
    )

    /**
     * The action type is Nothing, since no actions are sent, and each message is a whole State.
     */
    private inner class ExecutorImpl : RxjavaExecutor<Intent, Nothing, State, State, Label>() {
        override fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.Back -> publish(Label.Finished)
                // Retry rebuilds the same Ready state from the constructor's values; nothing is
                // loaded.
                Intent.Retry -> dispatch(State.Ready(discounts, totalDiscountAmount))
            }
        }
    }

    /** Each message is the next state. */
    private object NextState : Reducer<State, State> {
        override fun State.reduce(msg: State): State = msg
    }
}
