package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The text of a BaseTextFieldWithState and what to do when the user edits it. The text is held in
 * snapshot state, so the field redraws when it changes.
 */
class TextFieldState(
    text: String,
    val onTextChanged: (String) -> Unit,
) {
    /** Starts with the text passed in; the field writes each accepted edit here. */
    val text: MutableState<String> = mutableStateOf(text)
}
