/*
 * Renders the phone-editing screen: a top bar with a back button sits above a body chosen from
 * EditPhoneState, so the error, loading and ready states each replace only the content below the
 * bar. In the ready state, ReadyScreen shows a phone text field bound to the state's field holder
 * and a scrolling list of contacts. On first composition an empty field gets focus and the
 * keyboard. Tapping a contact hands it to the state's callback, then drops focus and hides the
 * keyboard.
 */
package ru.dalvoza.phone.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.phone.R
import ru.dalvoza.phone.presentation.EditPhoneState
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.designsystem.BaseContact
import ru.pridano.design.compose.designsystem.BaseTextFieldWithState

/**
 * Экран Редактирование номера
 */
@Composable
fun EditPhoneScreen(
    state: EditPhoneState,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize()) {
        QaTopAppBar(
            title = { Text(text = stringResource(R.string.phone_name)) },
            navigationIcon = {
                QaBackButton(onClick = onBackPressed)
            },
        )
        // Only the body changes with the state; the top bar and its back action stay visible in
        // every branch.
        when (state) {
            is EditPhoneState.ErrorState -> ErrorScreen(title = state.title, description = state.description)
            is EditPhoneState.LoadingState2 -> LoadingScreen()
            is EditPhoneState.ReadyState -> ReadyScreen(state)
        }
    }
}

@Composable
fun ReadyScreen(
    state: EditPhoneState.ReadyState,
    modifier: Modifier = Modifier,
) {
    val localFocusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember keeps one FocusRequester across recompositions, and it must be the same instance
    // attached to the field below for requestFocus to reach it.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, the effect runs once when ReadyScreen enters composition, so later edits or
    // clearing of the text do not refocus the field.
    LaunchedEffect(Unit) {
        // Focus the empty phone field and bring up the keyboard
        if (state.phoneField.text.value.isEmpty()) {
            focusRequester.requestFocus()
            // The controller may be null, in which case showing the keyboard is skipped.
            keyboardController?.show()
        }
    }
    Column(modifier = modifier.fillMaxWidth(1F)) {
        Column(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 24.dp
            )
        ) {
            BaseTextFieldWithState(
                modifier = Modifier
                    .fillMaxWidth(1F)
                    .focusRequester(focusRequester),
                textFieldState = state.phoneField,
                label = stringResource(R.string.phone_number_hint),
                maxLength = 18,
            )
        }
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each tap forwards the contact to the state before the UI work, then clears focus and
            // closes the keyboard.
            items(state.contacts) {
                BaseContact(
                    contact = it,
                    onClick = {
                        state.onContactClick(it)
                        localFocusManager.clearFocus()
                        keyboardController?.hide()
                    },
                )
            }
        }
    }
}
