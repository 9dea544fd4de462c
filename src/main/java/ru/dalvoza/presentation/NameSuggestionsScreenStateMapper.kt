/*
 * Turns each name-change store state into the screen's UI state. Initial and unrecognised states
 * show loading, and an error carries a retry callback. A ready state becomes a labelled text
 * field, a list of suggestions and apply/select callbacks. Typing sends intents straight to the
 * owner's store. Apply and select push Apply actions into the owner's intents flow through a
 * helper that never suspends. The callbacks capture the state they were built from, so each new
 * store state yields new callbacks.
 */
package ru.dalvoza.presentation

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import message.DeliveryMessage
import ru.dalvoza.PersonResult
import ru.dalvoza.domain.NameChangeStore
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import ru.dalvoza.presentation.NameSuggestionsViewModel.Action.Apply
import ru.pridano.design.compose.designsystem.TextFieldState

internal class NameSuggestionsScreenStateMapper(private val owner: NameSuggestionsViewModelImpl) :
    (NameChangeStore.NameChangeState) -> NameSuggestionsUiState {
    override fun invoke(state: NameChangeStore.NameChangeState): NameSuggestionsUiState = when (state) {
        is NameChangeStore.NameChangeState.Initial -> {
            NameSuggestionsUiState.Loading
        }
        is NameChangeStore.NameChangeState.Error -> {
            // The retry callback is a bound reference to the owner's onRetryClick, taken when this
            // UI state is built.
            NameSuggestionsUiState.Error(state.error, owner::onRetryClick)
        }
        is NameChangeStore.NameChangeState.Ready -> {
            val person = state.person
            // строковый ресурс подписи поля зависит от типа имени
            val label = DeliveryMessage.ResourceMessage(
                resId = when (person.type) {
                    PersonNameType.FirstName -> 2131953447
                    PersonNameType.LastName -> 2131953445
                    PersonNameType.MiddleName -> 2131953446
                }
            )
            // Each edit sends a ChangeName intent carrying a copy of the current person with the
            // new value. The field's text comes from this state's person name, not from the typed
            // value.
            val textFieldState = TextFieldState(state.person.name) { value ->
                owner.store.accept(
                    NameChangeStore.NameChangeIntent.ChangeName(
                        state.person.copy(name = value)
                    )
                )
            }
            // On apply, a person without a gender takes the gender of the first suggestion whose
            // fullName equals the person's name. For example, a null gender and a name equal to
            // one suggestion's fullName applies that suggestion's gender. If none matches, gender
            // stays null. Selecting a suggestion applies it unchanged.
            NameSuggestionsUiState.Ready(
                labelTextField = label,
                textFieldState = textFieldState,
                nameSuggestions = state.nameSuggestions.map { suggestion ->
                    PersonResult(
                        name = when (person.type) {
                            // Each suggestion is shown under the current person's type, picking
                            // its name part by that type, while gender comes from the suggestion
                            // itself.
                            PersonNameType.FirstName -> suggestion.firstName
                            PersonNameType.MiddleName -> suggestion.middleName
                            PersonNameType.LastName -> suggestion.fullName
                        },
                        type = person.type,
                        gender = suggestion.gender
                    )
                }.toPersistentList(),
                onApply = {
                    owner.intents.accept(
                        Apply(
                            person.copy(
                                gender = person.gender ?: state.nameSuggestions.firstOrNull { suggestion ->
                                    suggestion.fullName == person.name
                                }?.gender
                            )
                        )
                    )
                },
                onSelectPerson = { person ->
                    owner.intents.accept(Apply(person))
                }
            )
        }
        // NameChangeState is not sealed; a state this screen doesn't know shows as loading.
        else -> NameSuggestionsUiState.Loading
    }
}

/** Sends [value] to the view model's actions (they have spare buffer, so nothing is dropped). */
private fun <T> MutableSharedFlow<T>.accept(value: T) {
    // tryEmit does not suspend, so plain UI lambdas can call it outside a coroutine.
    tryEmit(value)
}
