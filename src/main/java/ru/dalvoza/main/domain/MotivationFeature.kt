/*
 * MVIKotlin store contract for the motivation screen. MotivationAction is the intent type,
 * MotivationState is the state, and MotivationEffect is the label that subscribers receive as a
 * one-off event.
 */
package ru.dalvoza.main.domain

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.main.presentation.DatePeriod
import transactions.Summary
import transactions.Task as Task2
import transactions.Transaction

interface MotivationFeature : com.arkivanov.mvikotlin.core.store.Store<MotivationFeature.MotivationAction, MotivationFeature.MotivationState, MotivationFeature.MotivationEffect> {

    /**
     * These are the intents the UI sends into the store.
     */
    sealed interface MotivationAction {
        object BackAction : MotivationAction

        object ResetAction : MotivationAction
        object RetryAction : MotivationAction
        /**
         * The store receives the chosen period as part of the intent.
         */
        data class SelectFilterAction(val filter: DatePeriod) : MotivationAction

        /**
         * isShown carries the requested visibility, so the toggle does not depend on the current
         * state.
         */
        data class ToggleDatePicker(val isShown: Boolean) : MotivationAction
    }

    sealed interface MotivationEffect {
        /**
         * Back is the only label, so it is the store's only one-off output.
         */
        object Back : MotivationEffect
    }

    // Стейты
    sealed interface MotivationState {
        /**
         * readyState carries a ReadyState to show during loading, or null when there is none.
         */
        data class LoadingState(val filter: DatePeriod, val readyState: ReadyState?) : MotivationState

        /**
         * The transactions flow is paged and loads lazily as the list scrolls. Summary and
         * taskTypes are plain values that are already loaded.
         */
        data class ReadyState(val transactions: Flow<PagingData<Transaction>>,
                         val summary: Summary,
                         val taskTypes: List<Task2.TaskType>,
                         val filter: DatePeriod,
                         val datePickerRange: Boolean,
                         val summaryVisible: Boolean) : MotivationState

        /**
         * previousState holds the state the failure replaced. It may be LoadingState, ReadyState or another
         * ErrorState.
         */
        data class ErrorState(val previousState: MotivationState, val error: Throwable) : MotivationState
    }
}
