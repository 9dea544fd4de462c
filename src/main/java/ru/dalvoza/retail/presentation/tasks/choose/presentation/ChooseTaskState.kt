/*
 * Models what the choose-task screen shows: a loading marker, an error with a retry callback, or
 * the task list with the checked type and a selection callback.
 */
package ru.dalvoza.retail.presentation.tasks.choose.presentation

sealed interface ChooseTaskState {
    object Loading : ChooseTaskState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : ChooseTaskState

    data class Ready(
        val chooseTasks: List<ChooseTask>,
        val isCheckedItem: ChooseTaskType,
        val onChooseTask: (task: ChooseTask) -> Unit
    ) : ChooseTaskState
}
