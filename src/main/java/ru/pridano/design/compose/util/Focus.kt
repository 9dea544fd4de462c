package ru.pridano.design.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/** Takes the focus (and so the keyboard) once, when the element is first shown. */
fun Modifier.autofocus(): Modifier = composed {
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
    focusRequester(focusRequester)
}

/** Hides the software keyboard when this composable leaves the composition. */
@Composable
fun HideKeyboardOnExit() {
    val keyboard = LocalSoftwareKeyboardController.current
    DisposableEffect(keyboard) {
        onDispose { keyboard?.hide() }
    }
}
