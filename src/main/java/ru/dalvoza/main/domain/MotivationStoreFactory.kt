/*
 * Builds the parts of an MVIKotlin store for a paged, filtered list with a summary: a reducer, a
 * coroutine executor, and the internal actions and messages passed between them. UI intents reach
 * the executor. The executor checks the current state and dispatches either StateMsg, which the
 * reducer applies as the new state, or ErrorMsg, which the reducer turns into an ErrorState. Data
 * is fetched only by LoadAction, and every intent that reloads first moves the store into
 * LoadingState.
 */
package ru.dalvoza.main.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.arkivanov.mvikotlin.core.store.Reducer as StateReducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.dalvoza.domain.Result2
import transactions.TransactionRepository

class MotivationStoreFactory(
	val storeFactory: StoreFactory,
	private val motivationDataSource: TransactionRepository
) {
	
	interface FactoryHolder {
		val factory: MotivationStoreFactory
	}
	
	sealed interface Action {
		
		object InitAction: Action
		
		object LoadAction: Action
	}
	sealed interface Msg{
		class ErrorMsg(val err: Throwable): Msg
		
		class StateMsg(val newState: MotivationFeature.MotivationState): Msg
	}
	
	object Reducer : StateReducer<MotivationFeature.MotivationState, Msg> {
		
		/**
		 * ErrorMsg wraps the state that was current when the error arrived, so BackAction can
		 * later restore it.
		 */
		override fun MotivationFeature.MotivationState.reduce(msg: Msg): MotivationFeature.MotivationState =
			when (msg) {
				is Msg.ErrorMsg -> MotivationFeature.MotivationState.ErrorState(this, msg.err)
				is Msg.StateMsg -> msg.newState
			}
	}
	
	inner class ExecutorImpl :
		CoroutineExecutor<MotivationFeature.MotivationAction, Action, MotivationFeature.MotivationState, Msg, MotivationFeature.MotivationEffect>() {
		
		/**
		 * Holds the scope that keeps the latest paging flow cached. Each load replaces it, so only
		 * one cache is alive at a time.
		 */
		private var cacheScope: CoroutineScope? = null
		
		override fun executeAction(action: Action) {
			super.executeAction(action)
			// This is a snapshot taken before launching. The coroutine works with this value even
			// if the state changes in the meantime.
			val state = state()
			
			when (action) {
				Action.InitAction -> {

				}
				// Loading starts only from LoadingState; any other state ignores LoadAction.
				Action.LoadAction -> when (state) {
					is MotivationFeature.MotivationState.LoadingState -> {
						val range = state.filter
						scope.launch {
							val pager = Pager(
								config = PagingConfig(
									pageSize = 5,
									prefetchDistance = 5,
									initialLoadSize = 50
								),
								pagingSourceFactory = { MotivationPaging(
									motivationDataSource,
									range
								) }
							)

							// The previous load's cache is cancelled first. The new scope's Job is
							// a child of the executor's Job, so it also ends when the executor's
							// scope is cancelled.
							cacheScope?.cancel()
							val pageScope = CoroutineScope(scope.coroutineContext + Job(scope.coroutineContext[Job]))
							cacheScope = pageScope
							val cacheFlow = pager.flow.cachedIn(pageScope)

							// The two requests run one after the other. If either fails,
							// makeRequest has already dispatched ErrorMsg and the coroutine
							// returns without a ReadyState.
							val summary = makeRequest { motivationDataSource.getSummary(range.startDate(),
								range.endDate()) } ?: return@launch
							val taskTypes = makeRequest { motivationDataSource.getTaskTypes() } ?: return@launch
							// The last argument is read from the data source's isAuthorized, the
							// same value that ResetAction toggles.
							dispatch(
								Msg.StateMsg(
									MotivationFeature.MotivationState.ReadyState(
										cacheFlow,
										summary,
										taskTypes,
										range,
										false,
										motivationDataSource.isAuthorized()
									)
								)
							)
						}
					}
					is MotivationFeature.MotivationState.ReadyState -> Unit
					is MotivationFeature.MotivationState.ErrorState -> Unit
				}
			}
		}
		
		override fun executeIntent(intent: MotivationFeature.MotivationAction) {
			super.executeIntent(intent)
			// As in executeAction, this snapshot is read before the coroutine starts.
			val state = state()
			scope.launch {
				when (intent) {
					is MotivationFeature.MotivationAction.BackAction -> {
						// The restored state is reloaded, which does nothing unless it is
						// LoadingState.
						if (state !is MotivationFeature.MotivationState.ErrorState) return@launch
						dispatch(
							Msg.StateMsg(state.previousState))
						forward(Action.LoadAction)
					}
					is MotivationFeature.MotivationAction.SelectFilterAction -> {
						// The dispatch must happen before forward. LoadAction only loads from
						// LoadingState, so forwarding first would find ReadyState and do nothing.
						if (state !is MotivationFeature.MotivationState.ReadyState) return@launch
						dispatch(Msg.StateMsg(
							MotivationFeature.MotivationState.LoadingState(
								intent.filter,
								null
							)
						))
						forward(Action.LoadAction)
					}
					is MotivationFeature.MotivationAction.ToggleDatePicker -> {
						if (state !is MotivationFeature.MotivationState.ReadyState) return@launch
						dispatch(Msg.StateMsg(state.copy(datePickerRange = intent.isShown)))
					}
					MotivationFeature.MotivationAction.ResetAction -> {
						if (state !is MotivationFeature.MotivationState.ReadyState) return@launch
						// The toggled value is stored in the data source before the state is updated
						motivationDataSource.setAuthorized(!state.summaryVisible)
						dispatch(Msg.StateMsg(state.copy(summaryVisible = !state.summaryVisible)))
					}
					is MotivationFeature.MotivationAction.RetryAction -> {
						// The current ReadyState is kept inside the LoadingState and the same
						// filter is reused, so the reload fetches the same period again.
						if (state !is MotivationFeature.MotivationState.ReadyState) return@launch
						dispatch(
							Msg.StateMsg(
								MotivationFeature.MotivationState.LoadingState(
									state.filter,
									state
								)
							)
						)
						forward(Action.LoadAction)
					}
				}
			}
		}
		
		// Returns the request's data, or dispatches the error and returns null
		private suspend fun <T> makeRequest(request: suspend () -> Result2<T>): T? =
			when (val result = request()) {
				is Result2.Success -> result.data
				is Result2.Error -> {
					dispatch(Msg.ErrorMsg(result.throwable))
					null
				}
			}
	}
}
