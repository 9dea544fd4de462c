/*
 * Declares the support-case store's contract: a Retry intent, the report states, and a label
 * carrying the case id to copy.
 */
package ru.dalvoza.design.supportcase.domain

import com.arkivanov.mvikotlin.core.store.Store

interface SupportCaseStore :
    Store<SupportCaseStore.Intent, SupportCaseStore.State, SupportCaseStore.Label> {
    sealed interface Intent {
        object Retry : Intent
    }

    sealed interface State {
        data class ReportRequired(val throwable: Throwable?) : State
        data class Ready(val supportCaseId: String) : State
        /**
         * Keeps the state that failed so that Retry can restore it and run the report again.
         */
        data class Error(
            val previousState: State,
            val error: Throwable
        ) : State
    }

    sealed interface Label {
        data class CopySupportCaseId(val supportCaseId: String) : Label
    }
}
