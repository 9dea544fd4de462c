/*
 * Three screen states a view renders: loading, an error with a retry callback, or a case id with a
 * share callback.
 */
package ru.dalvoza.design.supportcase.presentation

sealed interface ScreenState {

    object Loading : ScreenState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : ScreenState

    data class Ready(
        val supportCaseId: String,
        val onShareClick: () -> Unit
    ) : ScreenState
}
