/*
 * Draws a picker for suggested names: a top bar with back and confirm actions, above a body chosen
 * by the current UI state (loading, error with retry, or ready). In the ready state, a text field
 * sits over a scrolling list of suggested people. Tapping a person hands it to the state's
 * selection callback, then drops focus and hides the keyboard. The confirm action calls the
 * state's apply callback, and only when the state is Ready.
 */
package ru.dalvoza.ui

import ru.pridano.design.compose.VerticalSpacer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.dalvoza.PersonResult
import ru.dalvoza.R
import ru.dalvoza.presentation.NameSuggestionsUiState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.designsystem.BaseTextField
import ru.pridano.design.compose.QaTopAppBar as BaseTopAppBar

/**
 * Clickable surface holding one line of text, with the whole surface acting as the tap target.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Card(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
  Surface(
      modifier = modifier,
      onClick = onClick,
  ) {
    // The text fills the surface, so the 10dp vertical padding sits inside the clickable area.
    Text(
        text = text,
        modifier = Modifier.padding(vertical = 10.dp).fillMaxSize(),
        color = LocalQaNewColors.current.color13,
        style = LocalQaNewTypography.current.body2SemiBold,
    )
  }
}

/**
 * The caller owns the state and the close callback, and this screen only forwards clicks to them.
 */
@Suppress("MODIFIER_ORDER")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NameSuggestionsScreen(
    title: String,
    state: NameSuggestionsUiState,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
  Column(
      modifier
          .fillMaxSize()
          .background(color = LocalQaNewColors.current.color4),
  ) {
    BaseTopAppBar(
        title = { Text(text = title) },
        navigationIcon = { QaBackButton(onClick = onCloseClick) },
        actions = {
          IconButton(
              onClick = {
                if (state is NameSuggestionsUiState.Ready) {
                  // The check icon appears in every state, but taps do nothing while loading or
                  // after an error.
                  state.onApply()
                }
              },
              content = { Icon(painter = painterResource(id = R.drawable.ic_check), null) },
          )
        },
    )

    // This covers the three known states, and each one fully replaces the body under the top bar.
    when (state) {
      is NameSuggestionsUiState.Loading -> {
        LoadingScreen()
      }
      is NameSuggestionsUiState.Ready -> {
        ReadyState(state)
      }
      is NameSuggestionsUiState.Error -> {
        // The error screen gets the throwable itself and the state's retry callback.
        ErrorScreen(throwable = state.error, onRetryClick = state.onRetryClick)
      }
    }
  }
}

/**
 * Composes the editable field and the suggestions for a Ready state, and handles focus and
 * keyboard behaviour.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReadyState(state: NameSuggestionsUiState.Ready, modifier: Modifier = Modifier) {
  // Because it is remembered, the field's modifier and the launched effect below share one
  // requester across recompositions.
  val focusRequester = remember { FocusRequester() }
  val keyboardController = LocalSoftwareKeyboardController.current
  val focusManager = LocalFocusManager.current

  Box(modifier = modifier.padding(16.dp)) {
    Column {
      BaseTextField(
          modifier = Modifier.fillMaxWidth(1f).focusRequester(focusRequester),
          state = state.textFieldState,
          label = state.labelTextField(),
      )

      VerticalSpacer(16.dp)

      LazyColumn {
        // Each person is its own list key, so the list must not contain two equal entries, since
        // duplicate keys make the lazy list fail.
        items(items = state.nameSuggestions, key = { it }) { person: PersonResult ->
          Card(
              text = person.name,
              onClick = {
                state.onSelectPerson(person)
                focusManager.clearFocus()
                keyboardController?.hide()
              },
          )
        }
      }
    }
  }

  // Focus the field and open the keyboard only while nothing has been typed yet
  LaunchedEffect(Unit) {
    // The effect is keyed on Unit, so it checks the text only when this composable first enters
    // composition, and not on later state changes.
    if (state.textFieldState.text.value.isEmpty()) {
      focusRequester.requestFocus()
      // The keyboard controller can be absent, and then only focus is requested.
      keyboardController?.show()
    }
  }
}
