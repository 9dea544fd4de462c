/*
 * Renders an edit form for a person of type Surrogate or Ovum. EditPersonScreen draws a top bar
 * whose title depends on the person type and whose back button calls the wrapper's onBackClicked,
 * then switches on the wrapped screen state: an error screen with retry, a loading screen, or
 * ReadyScreen. ReadyScreen binds four text fields to field states held by the ready state, shows
 * each field's error text only when its flag is set, and ends with a type-specific instruction and
 * a save button. The screen keeps no state of its own; all input values and actions come from the
 * state passed in.
 */
package ru.dalvoza.person.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dalvoza.person.R
import ru.dalvoza.person.presentation.EditPersonState
import ru.dalvoza.person.presentation.EditPersonState2
import ru.dalvoza.person.presentation.PersonType
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyle
import ru.pridano.design.compose.designsystem.InfoMessage as BaseMessage
import ru.pridano.design.compose.designsystem.BaseTextFieldWithState

@Composable
fun EditPersonScreen(
    state: EditPersonState2<EditPersonState>,
    personType: PersonType,
    modifier: Modifier = Modifier,
) {
    // Copying the property into a local val lets the `is` branches below smart-cast it to the
    // matching subtype.
    val screenState = state.state
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        QaTopAppBar(
            title = {
                Text(
                    text = when (personType) {
                        // This `when` is used as a value, so it must be exhaustive; a new
                        // PersonType value needs a branch here and in ReadyScreen's message.
                        PersonType.Surrogate -> stringResource(R.string.edit_person_surrogate_title)
                        PersonType.Ovum -> stringResource(R.string.edit_person_ovum_title)
                    }
                )
            },
            navigationIcon = { QaBackButton(onClick = state.onBackClicked) },
            elevation = 0.dp,
        )
        when (screenState) {
            is EditPersonState.ErrorState -> ErrorScreen(
                throwable = screenState.error,
                onRetryClick = screenState.onRetry
            )
            // This branch compares by equality instead of `is`, so it matches only a value equal
            // to LoadingState.
            EditPersonState.LoadingState -> LoadingScreen()
            is EditPersonState.ReadyState -> ReadyScreen(
                state = screenState,
                personType = personType,
            )
        }
    }
}

@Composable
fun ReadyScreen(
    state: EditPersonState.ReadyState,
    personType: PersonType,
    modifier: Modifier = Modifier,
) {
    // The incoming modifier gets only padding, not fillMaxSize, so the column's height follows its
    // content.
    Column(
        modifier = modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // `takeIf` returns the resolved string when nameError is true and null otherwise, so
        // nameError = false gives errorText = null and no error is shown.
        BaseTextFieldWithState(
            textFieldState = state.firstName,
            label = stringResource(R.string.edit_person_name),
            errorText = stringResource(R.string.edit_person_name_error).takeIf { state.nameError },
        )
        BaseTextFieldWithState(
            textFieldState = state.lastName,
            label = stringResource(R.string.edit_person_last_name),
            errorText = stringResource(R.string.edit_person_last_name_error).takeIf { state.lastNameError },
        )
        // The comment field has no error flag, so it never shows error text.
        BaseTextFieldWithState(
            textFieldState = state.comment,
            label = stringResource(R.string.edit_person_comment),
            errorText = null,
        )
        // When `isAgeEditable` is false the field is disabled, but `state.age` still carries its
        // change listener.
        BaseTextFieldWithState(
            textFieldState = state.age,
            label = stringResource(R.string.edit_person_age),
            errorText = stringResource(R.string.edit_person_age_error).takeIf { state.ageError },
            enabled = state.isAgeEditable,
        )
        BaseMessage(
            message = when (personType) {
                PersonType.Surrogate -> stringResource(R.string.surrogate_instruction)
                PersonType.Ovum -> stringResource(R.string.ovum_instruction)
            }
        )
        // Full width comes from a fresh Modifier, not from the modifier passed to ReadyScreen.
        BaseButton(
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Primary,
            text = stringResource(R.string.edit_person_save),
            onClick = state.onSaveClicked
        )
    }
}
