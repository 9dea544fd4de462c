/*
 * Declares the choose-task screen's contract: a Decompose Value holding the render state, plus a
 * Flow of one-shot events such as a chosen task.
 */
package ru.dalvoza.retail.presentation.tasks.choose.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

interface ChooseTaskComponent {
    val state: Value<ChooseTaskState>
    val events: Flow<Event>

    sealed interface Event {
        object Idle : ChooseTaskComponent.Event

        data class OnChooseTask(val task: ChooseTask) : ChooseTaskComponent.Event
    }
}
