/*
 * Maps each store state to a screen state and attaches the callbacks that carry user actions back.
 * Choosing a task sends OnChooseTask to the component's event channel, and retry sends
 * ReloadIntent to the store.
 */
package ru.dalvoza.retail.presentation.tasks.choose.presentation

import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStore

internal class ChooseTaskViewModelImplScreenStates1(
    private val component: ChooseTaskComponentImpl
) : (ChooseTaskStore.State) -> ChooseTaskState
{
    override fun invoke(state: ChooseTaskStore.State): ChooseTaskState {
        return when (state) {
            is ChooseTaskStore.State.Ready -> {
                ChooseTaskState.Ready(
                    chooseTasks = state.chooseTask,
                    onChooseTask = { chosenTaskType ->
                        component.eventsChannel.trySend(
                            ChooseTaskComponent.Event.OnChooseTask(
                                task = chosenTaskType
                            )
                        )
                    },
                    isCheckedItem = state.isCheckedItem
                )
            }

            is ChooseTaskStore.State.Error -> ChooseTaskState.Error(
                error = state.error,
                onRetryClick = {
                    component.store.accept(ChooseTaskStore.Intent2.ReloadIntent)
                }
            )

            is ChooseTaskStore.State.LoadingState2 -> ChooseTaskState.Loading
        }
    }
}
