/*
 * Runs a store that loads one transaction's details and the task types, exposing them with the
 * given order item as a ready state or an error. The bootstrapper sends a load action at start,
 * and the executor runs both requests in order through makeRequest. Each step dispatches a message
 * that the reducer turns into the next state. The Retry intent is acted on only while in the error
 * state: it restores the wrapped state and loads again.
 */
package ru.dalvoza.details.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import ru.dalvoza.details.domain.TransactionDetailsStore.Intent2 as Intent
import ru.dalvoza.details.domain.TransactionDetailsStore.Label
import ru.dalvoza.details.domain.TransactionDetailsStore.State
import ru.dalvoza.domain.Result2 as Result
import ru.dalvoza.domain.cart.OrderItem
import transactions.TransactionRepository

internal class TransactionDetailsStoreFactory(
	private val storeFactory: StoreFactory,
	private val motivationDataSource: TransactionRepository,
	private val transactionId: String,
	private val orderItem: OrderItem,
) {
	
	fun interface Factory {
		fun create(
			transactionId: String,
			orderItem: OrderItem,
		): TransactionDetailsStoreFactory
	}
	
	/**
	 * Each call builds a new store, and loading begins at creation without any intent.
	 */
	fun create() : TransactionDetailsStore =
		object : TransactionDetailsStore, Store<Intent, State, Label> by storeFactory.create(
			name = "TransactionDetailsStore",
			initialState = State.Idle,
			bootstrapper = SimpleBootstrapper(Action.LoadAction),
			executorFactory = ::ExecutorImpl,
			reducer = ReducerImpl
		) {}
	
	private sealed interface Action {
		object LoadAction : Action
		
		object RefreshAction : Action
	}
	
	private sealed interface Message {
		class ErrorMessage(val err: Throwable) : Message
		class StateMessage(val newState: State) : Message
	}
	
	private inner class ExecutorImpl :
		CoroutineExecutor<Intent, Action, State, Message, Label>() {
		
		override fun executeAction(action: Action) {
			// The state is read before launching, so the branches see the state at the time the
			// action arrived.
			val state = state()
			scope.launch {
				when (action) {
					Action.LoadAction -> {
						// If this request fails, the task types are never requested and no ready
						// state is dispatched.
						val transaction = makeRequest {
							motivationDataSource.getTransactionDetails(transactionId)
						} ?: return@launch
						
						val taskTypes = makeRequest {
							motivationDataSource.getTaskTypes()
						} ?: return@launch
						
						dispatch(Message.StateMessage(State.Ready(transactions = transaction, orderItem = orderItem, taskTypes = taskTypes)))
						
						forward(Action.RefreshAction)
					}
					
					Action.RefreshAction -> {
						when (state) {
							is State.Error -> {}
							is State.Idle -> {}
							is State.Ready -> {}
						}
					}
				}
			}
		}
		
		override fun executeIntent(intent: Intent) {
			// Retry is ignored unless the store was already in the error state when the intent
			// arrived.
			val state = state()
			scope.launch {
				when (intent) {
					is Intent.Retry -> {
						// Restores the state that was shown before the error
						if (state is State.Error) {
							dispatch(Message.StateMessage(state.previousState))
							forward(Action.LoadAction)
						}
					}
				}
			}
		}
		
		// Shows the idle state while the request runs; on failure dispatches the error and returns null
		suspend fun <T> makeRequest(block: suspend () -> Result<T>): T? {
			// Every request resets to Idle first. If getTaskTypes fails, the states run Idle,
			// Idle, then Error with Idle as its previous state, and Retry returns to Idle.
			dispatch(Message.StateMessage(State.Idle))
			return when (val result = block.invoke()) {
				is Result.Success -> {
					result.data
				}
				is Result.Error -> {
					dispatch(Message.ErrorMessage(result.throwable))
					null
				}
			}
		}
	}
	
	private object ReducerImpl : Reducer<State, Message> {
		override fun State.reduce(msg: Message): State {
			return when (msg) {
				is Message.ErrorMessage -> {
					// The current state is kept inside the error so that Retry can restore it.
					State.Error(previousState = this, error = msg.err)
				}
				is Message.StateMessage -> {
					msg.newState
				}
			}
		}
	}
}
