/*
 * Declares the MVIKotlin store contract for choosing a task: a reload intent, a single done label,
 * and a state that is loading, ready with task entries and a checked type, or an error.
 */
package ru.dalvoza.retail.presentation.tasks.choose.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTask
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskType

interface ChooseTaskStore :
    Store<ChooseTaskStore.Intent2, ChooseTaskStore.State, ChooseTaskStore.Label> {

    sealed interface Intent2 {
        object ReloadIntent : Intent2
    }

    sealed interface State {
        /**
         * Error keeps the previous state next to the throwable rather than discarding it.
         */
        data class Error(val previousState: State, val error: Throwable) : State
        object LoadingState2 : State
        data class Ready(
            val chooseTask: List<ChooseTask>,
            val isCheckedItem: ChooseTaskType
        ) : State
    }

    sealed interface Label {
        object DoneLabel : Label
    }
}
