/*
 * Builds a single-line text input in three layers: BaseTextFieldWithState reads and writes a
 * TextFieldState and caps its length, BaseTextField turns a plain String into a TextFieldValue
 * that keeps its own cursor and composition, and BaseTextFieldWithIcons draws the Material
 * TextField with theme colors, a label, clear and warning icons and an error line. Edits flow back
 * up the same chain: the TextField reports a TextFieldValue, BaseTextField passes on only text
 * changes as a String, and the stateful wrapper accepts them only within maxLength. Colors and
 * text styles are read from LocalQaNewColors and LocalQaNewTypography.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * Adapts a String-based caller to a TextFieldValue field: the caller owns the text, this
 * composable owns selection and IME composition, and onValueChange fires only when the text itself
 * changes.
 */
@Composable
fun BaseTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    errorText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onDone: (() -> Unit)? = null,
    onClearTextClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Keeps selection and composition locally while the text comes from the caller
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(text = value)) }
    // Rebuilt on every recomposition, so the shown text is always the caller's value while
    // selection and composition come from the last local state.
    val textFieldValue = textFieldValueState.copy(text = value)
    // Runs after a successful composition and copies selection or composition back into the
    // remembered state, but only when one of them differs.
    SideEffect {
        if (textFieldValue.selection != textFieldValueState.selection ||
            textFieldValue.composition != textFieldValueState.composition
        ) {
            textFieldValueState = textFieldValue
        }
    }
    // Holds the last text seen, to tell real edits apart from cursor moves; it is keyed on value,
    // so it resets whenever the caller supplies new text. Example: the caller passes "ab" and the
    // user types "c", so "ab" != "abc" and onValueChange("abc") runs; a later cursor move reports
    // "abc" again and gives no callback.
    var textState by remember(value) { mutableStateOf(value) }
    BaseTextFieldWithIcons(
        modifier = modifier,
        value = textFieldValue,
        onValueChange = { newTextField: TextFieldValue ->
            textFieldValueState = newTextField
            val textChanged = textState != newTextField.text
            textState = newTextField.text
            // Only text changes are reported, selection changes are not
            if (textChanged) {
                onValueChange.invoke(newTextField.text)
            }
        },
        label = label,
        placeholder = placeholder,
        enabled = enabled,
        errorText = errorText,
        visualTransformation = visualTransformation,
        onDone = onDone,
        onClearTextClick = onClearTextClick,
        onTextFieldClick = onClick
    )
}

/**
 * Binds the field to a TextFieldState: it reads the state's text holder as the value and writes
 * accepted edits back, notifying onTextChanged each time.
 */
@Composable
fun BaseTextFieldWithState(
    modifier: Modifier = Modifier,
    textFieldState: TextFieldState,
    label: String? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    errorText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLength: Int = 100,
    onClick: (() -> Unit)? = null
) {
    val textField = textFieldState.text.value
    // Clearing skips the maxLength check and sets the text to an empty string through the same two
    // steps as an edit.
    BaseTextField(
        modifier = modifier,
        value = textField,
        onValueChange = { str: String ->
            if (str.length <= maxLength) {
                // Reached only when the new text fits maxLength; longer edits are dropped without
                // notice and the field keeps its previous text. With the default of 100, a paste
                // that would make 101 characters leaves the text unchanged.
                textFieldState.text.value = str
                // The holder is written before onTextChanged, so anything the callback reads from
                // the holder already has str.
                textFieldState.onTextChanged(str)
            }
        },
        label = label,
        placeholder = placeholder,
        enabled = enabled,
        errorText = errorText,
        visualTransformation = visualTransformation,
        onClearTextClick = {
            textFieldState.text.value = ""
            textFieldState.onTextChanged("")
        },
        onClick = onClick
    )
}

/**
 * Draws the Material TextField with a 12dp rounded border, state-driven animated colors, an
 * optional label, clear and warning icons and an error line below it. The text is not stored here:
 * value and onValueChange pass straight through, and only focus is kept locally.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BaseTextFieldWithIcons(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    errorText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable () -> Unit)? = null,
    onDone: (() -> Unit)? = null,
    onClearTextClick: (() -> Unit)? = null,
    onTextFieldClick: (() -> Unit)? = null,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    // Set by onFocusChanged and read by the border color, the background color and the label
    // style.
    var isFocused by remember { mutableStateOf(false) }
    val keyboardManager = LocalFocusManager.current
    // An empty errorText counts as no error, the same as null, for the colors, the warning icon
    // and the error line.
    val isError = !errorText.isNullOrEmpty()
    // The branches are checked in order, so an error outranks focus and focus outranks disabled.
    // The disabled and default branches both pick color9, so only error and focus change the
    // border, and each change animates rather than jumps.
    val borderColor by animateColorAsState(
        targetValue = if (isError) {
            LocalQaNewColors.current.color26
        } else if (isFocused) {
            LocalQaNewColors.current.color25State.value
        } else if (!enabled) {
            LocalQaNewColors.current.color9
        } else {
            LocalQaNewColors.current.color9
        },
        label = ""
    )
    // Uses the same order as the border: error and the enabled, unfocused case give color9, while
    // focus and the disabled state give color17.
    val backgroundColor by animateColorAsState(
        targetValue = if (isError) {
            LocalQaNewColors.current.color9
        } else if (isFocused) {
            LocalQaNewColors.current.color17
        } else if (!enabled) {
            LocalQaNewColors.current.color17
        } else {
            LocalQaNewColors.current.color9
        },
        label = ""
    )
    // Can be null, which is why hiding the keyboard uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        Box {
            // The clickable modifier draws no ripple and calls onTextFieldClick only if one is
            // set.
            TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, borderColor, RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .onFocusChanged { focusState ->
                        isFocused = focusState.isFocused
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onTextFieldClick?.invoke() }
                    ),
                enabled = enabled,
                keyboardActions = KeyboardActions(onDone = {
                    if (onDone != null) {
                        // A caller-supplied onDone fully replaces the default, so the keyboard
                        // stays open and focus stays put unless that callback handles them.
                        onDone.invoke()
                    } else {
                        keyboardController?.hide()
                        // Passing false does not force focus off, so focus is cleared only if the
                        // focused element lets it go.
                        keyboardManager.clearFocus(false)
                    }
                }),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Done
                ),
                label = if (label != null) {
                    {
                        // Uses the error color token when errorText is set and color14 otherwise,
                        // and animates between them.
                        val labelColor by animateColorAsState(
                            targetValue = if (isError) {
                                LocalQaNewColors.current.color27State.value
                            } else {
                                LocalQaNewColors.current.color14
                            },
                            label = "label color"
                        )
                        // The label shrinks once the field is focused or has text
                        val labelStyle = if (!isFocused && value.text.length <= 0) {
                            // Example: unfocused with empty text gives body1; focusing the field
                            // or typing one character switches the label to caption1.
                            LocalQaNewTypography.current.body1
                        } else {
                            LocalQaNewTypography.current.caption1
                        }
                        Text(
                            text = label,
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = labelColor,
                            style = labelStyle
                        )
                    }
                } else {
                    null
                },
                textStyle = LocalQaNewTypography.current.body1,
                trailingIcon = if (value.text.isNotEmpty() && enabled || isError) {
                    {
                        // The icon slot exists when an enabled field has text or when an error is
                        // shown. Because && binds before ||, an error alone is enough even if the
                        // field is disabled or empty.
                        Row {
                            // The clear button also needs a handler, so with text present but
                            // onClearTextClick null the slot can still be created but shows no
                            // clear icon.
                            if (value.text.isNotEmpty() && onClearTextClick != null && enabled) {
                                IconButton(onClick = onClearTextClick) {
                                    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                                }
                            }
                            if (isError) {
                                // The warning button has an empty click handler and serves only to
                                // show the icon.
                                IconButton(onClick = {}) {
                                    Icon(imageVector = Icons.Filled.Warning, contentDescription = null)
                                }
                            }
                        }
                    }
                } else {
                    null
                },
                isError = isError,
                interactionSource = remember { MutableInteractionSource() },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = backgroundColor,
                    cursorColor = LocalQaNewColors.current.color8,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                ),
                placeholder = {
                    if (placeholder != null) {
                        // The placeholder slot lambda is always passed, but it draws nothing when
                        // placeholder is null.
                        Text(
                            text = placeholder,
                            color = LocalQaNewColors.current.color14,
                            style = LocalQaNewTypography.current.body1
                        )
                    }
                },
                leadingIcon = leadingIcon,
                visualTransformation = visualTransformation,
                singleLine = true,
                maxLines = 1
            )
        }
        // Shown below the field only for a non-empty errorText, the same rule that sets isError.
        if (!errorText.isNullOrEmpty()) {
            Text(
                text = errorText,
                modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                color = LocalQaNewColors.current.color26,
                style = LocalQaNewTypography.current.caption1
            )
        }
    }
}
