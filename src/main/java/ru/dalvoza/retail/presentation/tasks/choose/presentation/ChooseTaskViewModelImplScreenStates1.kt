package ru.dalvoza.retail.presentation.tasks.choose.presentation

import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStore

/**
 * Maps each store state to a screen state. The callbacks reach back into the component.
 */
internal class ChooseTaskViewModelImplScreenStates1(
    private val component: ChooseTaskViewModelImpl
) : (ChooseTaskStore.State) -> ChooseTaskState
{
    override fun invoke(state: ChooseTaskStore.State): ChooseTaskState {
        return when (state) {
            is ChooseTaskStore.State.ReadyState -> {
                // Choosing a task sends an event out of the component and leaves the store state
                // unchanged.
                ChooseTaskState.Ready(
                    chooseTasks = state.tasks,
                    onChooseTask = { chosenTaskType ->
                        component.events.send(
                            ChooseTaskComponent.Event.OnChooseTask(
                                chosenTask = chosenTaskType
                            )
                        )
                    },
                    isCheckedItem = state.checkedItem
                )
            }

            is ChooseTaskStore.State.ErrorState -> ChooseTaskState.Error(
                error = state.error,
                onRetryClick = {
                    component.store.accept(ChooseTaskStore.Intent2.ReloadIntent)
                }
            )

            is ChooseTaskStore.State.LoadingState2 -> ChooseTaskState.Loading
        }
    }
}
