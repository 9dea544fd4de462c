package ru.dalvoza.person.presentation

import androidx.compose.runtime.Stable
import ru.pridano.design.compose.designsystem.TextFieldState

/** What the person edit screen (EditPersonScreen) shows below its top bar. */
@Stable
sealed interface EditPersonState {

    /** Saving failed with [error]; [onRetry] saves again. */
    data class ErrorState(val error: Throwable, val onRetry: () -> Unit) : EditPersonState

    /** The person is being saved. */
    data object LoadingState : EditPersonState

    /**
     * The fields (each holds its text and its change listener), the error flags set by the last
     * save attempt, and the save action.
     */
    data class ReadyState(
        val firstName: TextFieldState,
        val lastName: TextFieldState,
        val comment: TextFieldState,
        val age: TextFieldState,
        val nameError: Boolean,
        val lastNameError: Boolean,
        val ageError: Boolean,
        val isAgeEditable: Boolean,
        val onSaveClicked: () -> Unit,
    ) : EditPersonState
}

/** The screen's [state] with the top bar's back action. */
@Stable
data class EditPersonState2<T : EditPersonState>(
    val state: T,
    val onBackClicked: () -> Unit,
)
