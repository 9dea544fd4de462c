package ru.dalvoza.main.domain

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.main.presentation.DatePeriod
import transactions.Summary
import transactions.Task as Task2
import transactions.Transaction

internal interface MotivationFeature : com.arkivanov.mvikotlin.core.store.Store<MotivationFeature.MotivationAction, MotivationFeature.MotivationState, MotivationFeature.MotivationEffect> {

    sealed interface MotivationAction {
        object BackAction : MotivationAction

        object ResetAction : MotivationAction
        object RetryAction : MotivationAction
        data class SelectFilter(val filter: DatePeriod) : MotivationAction

        data class DatePicker(val isShow: Boolean) : MotivationAction
    }

    sealed interface MotivationEffect {
        /**
         * Effects travel separately from MotivationState, so this signal is not kept in any state.
         */
        object FilterSavedEffect : MotivationEffect
    }

    // Стейты
    sealed interface MotivationState {
        /**
         * readyState carries a Ready to show during loading, or null when there is none.
         */
        data class Loading(val filter: DatePeriod, val readyState: Ready?) : MotivationState

        /**
         * transactions is a Flow of pages, not a loaded list. Items load as they are collected.
         */
        data class Ready(val transactions: Flow<PagingData<Transaction>>,
                         val summary: Summary,
                         val taskTypes: List<Task2.TaskType>,
                         val filter: DatePeriod,
                         val datePickerRange: Boolean,
                         val summaryVisible: Boolean) : MotivationState

        /**
         * previousState holds the state the failure replaced. It may be Loading, Ready or another
         * Error.
         */
        data class Error(val previousState: MotivationState, val error: Throwable) : MotivationState
    }
}
