/*
 * Defines the three screen states built by the mapper: loading, an error with a retry callback,
 * and ready with label, text field, suggestions and callbacks.
 */
package ru.dalvoza.presentation

import androidx.compose.runtime.Stable
import kotlinx.collections.immutable.PersistentList
import message.DeliveryMessage
import ru.dalvoza.PersonResult
import ru.pridano.design.compose.designsystem.TextFieldState

@Stable
sealed interface NameSuggestionsUiState {
    @Stable
    object Loading : NameSuggestionsUiState

    @Stable
    data class Error(val error: Throwable, val onRetryClick: () -> Unit) : NameSuggestionsUiState

    /**
     * Ready holds lambdas, which data class equality compares by reference, so a remapped state
     * never equals the previous one.
     */
    @Stable
    data class Ready(
        val labelTextField: DeliveryMessage,
        val textFieldState: TextFieldState,
        val nameSuggestions: PersistentList<PersonResult>,
        val onApply: () -> Unit,
        val onSelectPerson: (PersonResult) -> Unit
    ) : NameSuggestionsUiState
}
