/*
 * Performs a one-time load for the task-choice screen. While the store is loading, it fetches the
 * employee, then that employee's task counts, and builds one ChooseTask per route type. Both
 * success and failure dispatch Ready with the factory's checked item.
 */
package ru.dalvoza.retail.presentation.tasks.choose.domain

import app.tasks.GetEmployeeTasksUseCase
import io.reactivex.Single
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.reactive.asFlow
import ru.dalvoza.domain.NoParams
import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStore.State
import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStoreFactory.Msg
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTask
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskType
import tasks.TaskCountSummary

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun executeAction(
    getState: () -> State,
    dispatch: (Msg) -> Unit,
    store: ChooseTaskStoreFactory
) {
    // Ready and Error return immediately, so the action only fetches while in LoadingState2.
    when (getState()) {
        is State.Error -> return
        is State.Ready -> return
        is State.LoadingState2 -> {
            // Показываем загрузку
            dispatch(Msg.StateChanged(State.LoadingState2))

            // Each Single becomes a one-item flow. flatMapMerge swaps the employee for its
            // task-count summary, so collect sees summaries rather than employees.
            store.getEmployee
                .execute(NoParams)
                .toFlowable()
                .asFlow()
                .flatMapMerge { employee ->
                    @Suppress("UNCHECKED_CAST")
                    (store.getTaskCount.execute(GetEmployeeTasksUseCase.EmployeeParams(employee.id)) as Single<TaskCountSummary>)
                        .toFlowable()
                        .asFlow()
                }
                .catch {
                    // При ошибке показываем задачи без количества
                    val chooseTasks = store.routeTypes.map {
                        ChooseTask(
                            it,
                            store.resourceManager.titleFor(it),
                            ""
                        )
                    }

                    // catch handles only upstream failures. It dispatches entries with empty count
                    // text, and collect is then never reached.
                    dispatch(Msg.StateChanged(State.Ready(chooseTasks, store.isCheckedItem)))
                }
                .collect { taskCounts ->
                    val chooseTasks = store.routeTypes.map {

                        // Collect and Uncollect both show collectCount plus
                        // additionalCollectCount. Any other type gets an empty string, and
                        // toString below turns either result into text.
                        val countString = when(it) {
                            ChooseTaskType.Collect -> taskCounts.collectCount + taskCounts.additionalCollectCount
                            ChooseTaskType.Pack -> taskCounts.packCount
                            ChooseTaskType.Uncollect -> taskCounts.collectCount + taskCounts.additionalCollectCount
                            else -> ""
                        }


                        ChooseTask(
                            it,
                            store.resourceManager.titleFor(it),
                            countString.toString()
                        )
                    }

                    // This runs for every emitted summary, each time replacing the Ready list.
                    dispatch(Msg.StateChanged(State.Ready(chooseTasks, store.isCheckedItem)))
                }
        }
    }
}
