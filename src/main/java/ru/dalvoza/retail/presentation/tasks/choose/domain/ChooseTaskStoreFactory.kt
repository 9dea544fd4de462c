/*
 * Builds an MVIKotlin store that loads the current employee, fetches that employee's task counts
 * and turns each configured route type into a ChooseTask with a title and a count. On start the
 * bootstrapper sends the internal Done action, and the executor runs both loads in a coroutine. It
 * then dispatches either a Ready state or an Error that wraps the state it replaced. A
 * ReloadIntent from Error puts that earlier state back and forwards Done again, which re-runs the
 * same load.
 */
package ru.dalvoza.retail.presentation.tasks.choose.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import io.reactivex.Single
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.tasks.GetEmployeeTasksUseCase
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTask
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskResourceManager
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskType
import tasks.TaskCountSummary

class ChooseTaskStoreFactory (
    val storeFactory: StoreFactory,
    val getTaskCount: GetEmployeeTasksUseCase,
    val getEmployee: GetCurrentEmployee,
    val resourceManager: ChooseTaskResourceManager,
    val routeTypes: List<ChooseTaskType>,
    val isCheckedItem: ChooseTaskType
    ){

    /**
     * Each call builds a new store. It starts in LoadingState2, and the bootstrapper sends Done,
     * so loading begins without any intent from the UI.
     */
    fun create(): ChooseTaskStore =
        object : ChooseTaskStore, Store<ChooseTaskStore.Intent2, ChooseTaskStore.State, ChooseTaskStore.Label> by storeFactory.create(
            initialState = ChooseTaskStore.State.LoadingState2,
            bootstrapper = SimpleBootstrapper(ChooseTaskStoreFactory.Intent2.Done),
            executorFactory = { ExecutorImpl() },
            reducer = Reducer
        ) {}

    /**
     * Messages from the executor to the reducer: Clear carries a failure, and StateChanged
     * replaces the whole state.
     */
    sealed interface Msg {
        class Clear(val error: Throwable): Msg
        class StateChanged(val newState: ChooseTaskStore.State): Msg
    }

    sealed interface Intent2 {
        object Done: Intent2
    }

    object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<ChooseTaskStore.State, ChooseTaskStoreFactory.Msg> {

        /**
         * Clear keeps the current state as previousState so that a reload can return to it; a
         * failure during LoadingState2 gives Error(LoadingState2, e).
         */
        override fun ChooseTaskStore.State.reduce(msg: ChooseTaskStoreFactory.Msg): ChooseTaskStore.State = when (msg) {
            is ChooseTaskStoreFactory.Msg.Clear -> ChooseTaskStore.State.Error(this, msg.error)
            is ChooseTaskStoreFactory.Msg.StateChanged -> msg.newState
        }
    }

    inner class ExecutorImpl : CoroutineExecutor<
            ChooseTaskStore.Intent2,
            Intent2,
            ChooseTaskStore.State,
            Msg,
            ChooseTaskStore.Label>() {

        override fun executeAction(action: Intent2) {
            super.executeAction(action)

            // The employee must be fetched first because the count request needs its id. Any
            // exception from either await or from building the list ends in the catch block.
            scope.launch {
                try {
                    val currentEmployee = getEmployee.execute(NoParams).await()
                    @Suppress("UNCHECKED_CAST")
                    val counts = (getTaskCount.execute(GetEmployeeTasksUseCase.EmployeeParams(currentEmployee.id))
                        as Single<TaskCountSummary>).await()
                    // Gives one ChooseTask per routeTypes entry, in the same order; a repeated
                    // type appears twice.
                    val tasks = routeTypes.map { type ->
                        ChooseTask(
                            type = type,
                            title = resourceManager.titleFor(type),
                            size = countFor(counts, type)
                        )
                    }
                    dispatch(Msg.StateChanged(ChooseTaskStore.State.Ready(tasks, isCheckedItem)))
                } catch (e: Exception) {
                    dispatch(Msg.Clear(e))
                }
            }
        }

        override fun executeIntent(intent: ChooseTaskStore.Intent2) {
            super.executeIntent(intent)

            val state = state()

            // ReloadIntent does nothing unless the current state is Error.
            when (intent) {
                ChooseTaskStore.Intent2.ReloadIntent -> {
                    if (state is ChooseTaskStore.State.Error) {
                        // The earlier state is restored before Done is forwarded, so
                        // Error(LoadingState2, e) shows loading again while the load re-runs.
                        dispatch(Msg.StateChanged(state.previousState))
                        forward(Intent2.Done)
                    }
                }
            }
        }

    }

    /**
     * Collect and Uncollect both show collectCount plus additionalCollectCount, Pack shows
     * packCount; other types have no count and show an empty string.
     */
    private fun countFor(counts: TaskCountSummary, type: ChooseTaskType): String = when (type) {
        // With collectCount 3 and additionalCollectCount 2, both Collect and Uncollect show "5".
        ChooseTaskType.Collect, ChooseTaskType.Uncollect -> (counts.collectCount + counts.additionalCollectCount).toString()
        ChooseTaskType.Pack -> counts.packCount.toString()
        else -> ""
    }

    /**
     * Lets callers pass the route list and the preselected type for each screen when they build a
     * store factory, as ChooseTaskViewModelImplStore1 does.
     */
    interface Factory {
        fun create(routeTypes: List<ChooseTaskType>, isCheckedItem: ChooseTaskType): ChooseTaskStoreFactory
    }
}
