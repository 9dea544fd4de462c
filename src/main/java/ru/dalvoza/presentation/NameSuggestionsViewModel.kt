/*
 * Declares what the name-suggestion screen consumes: a flow of one-off actions, an observable
 * Value of UI states and a destroy hook. Apply carries the chosen person.
 */
package ru.dalvoza.presentation

import androidx.compose.runtime.Stable
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.PersonResult

interface NameSuggestionsViewModel {
    val labels: Flow<Action>

    val screenStates: Value<NameSuggestionsUiState>

    fun onDestroy()

    /**
     * Действия экрана подсказок имени.
     */
    sealed interface Action {
        @Stable
        data class Apply(val person: PersonResult) : Action

        @Stable
        object Dismiss : Action
    }

}
