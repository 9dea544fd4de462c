package ru.dalvoza.retail.presentation.tasks.choose.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import app.tasks.GetEmployeeTasksUseCase
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTask
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskResourceManager
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskType

class ChooseTaskStoreFactory (
    val storeFactory: StoreFactory,
    val getTaskCount: GetEmployeeTasksUseCase,
    val getEmployee: GetCurrentEmployee,
    val resourceManager: ChooseTaskResourceManager,
    val routeTypes: List<ChooseTaskType>,
    val isCheckedItem: ChooseTaskType
    ){

    /**
     * The store starts in LoadingState2, and the bootstrapper sends Intent2.Done once at creation,
     * so loading begins with no intent from the screen.
     */
    fun create(): ChooseTaskStore =
        object : ChooseTaskStore, Store<ChooseTaskStore.Intent2, ChooseTaskStore.State, ChooseTaskStore.Label> by storeFactory.create(
            initialState = ChooseTaskStore.State.LoadingState2,
            bootstrapper = SimpleBootstrapper(Intent2.Done),
            executorFactory = { ExecutorImpl() },
            reducer = Reducer
        ) {}

    sealed interface Msg {
        class Clear: Msg
        class StateChanged(val newState: ChooseTaskStore.State): Msg
    }

    sealed interface Intent2 {
        object Done: Intent2
    }

    object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<ChooseTaskStore.State, ChooseTaskStoreFactory.Msg> {

        /**
         * Clear keeps the current state inside ErrorState, so a later reload can restore it before
         * loading again.
         */
        override fun ChooseTaskStore.State.reduce(msg: ChooseTaskStoreFactory.Msg): ChooseTaskStore.State = when (msg) {
            is ChooseTaskStoreFactory.Msg.Clear -> ChooseTaskStore.State.ErrorState(this)
            is ChooseTaskStoreFactory.Msg.StateChanged -> msg.newState
        }
    }

    inner class ExecutorImpl : CoroutineExecutor<
            ChooseTaskStore.Intent2,
            Intent2,
            ChooseTaskStore.State,
            Msg,
            ChooseTaskStore.Label>() {

        override fun executeAction(action: Intent2, getState: () -> ChooseTaskStore.State) {
            super.executeAction(action, getState)

            // Task counts are fetched one after another, in routeTypes order, and the list keeps
            // that order. If any call throws, the whole list is dropped and the screen gets an
            // error.
            scope.launch {
                try {
                    val currentEmployee = getEmployee()
                    val tasks = routeTypes.map { type ->
                        ChooseTask(
                            type = type,
                            title = resourceManager.titleFor(type),
                            size = getTaskCount(currentEmployee, type).toString()
                        )
                    }
                    dispatch(Msg.StateChanged(ChooseTaskStore.State.ReadyState(tasks, isCheckedItem)))
                } catch (e: Exception) {
                    // Clear turns the state shown at the moment of failure into an ErrorState that
                    // holds it.
                    dispatch(Msg.Clear())
                }
            }
        }

        override fun executeIntent(intent: ChooseTaskStore.Intent2, getState: () -> ChooseTaskStore.State) {
            super.executeIntent(intent, getState)

            val state = getState()

            when (intent) {
                ChooseTaskStore.Intent2.ReloadIntent -> {
                    // Reload acts only in ErrorState. In loading or ready states it is ignored, so
                    // a repeated retry click cannot start a second load.
                    if (state is ChooseTaskStore.State.ErrorState) {
                        // The previous state is restored first, then loading runs again through
                        // the same Done action the bootstrapper uses.
                        dispatch(Msg.StateChanged(state.previousState))
                        forward(Intent2.Done)
                    }
                }
            }
        }

    }

    /**
     * Each screen supplies its own route types and the initially checked item.
     */
    interface Factory {
        fun create(routeTypes: List<ChooseTaskType>, isCheckedItem: ChooseTaskType): ChooseTaskStoreFactory
    }
}
