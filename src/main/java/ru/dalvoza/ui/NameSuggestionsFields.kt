package ru.dalvoza.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import message.DeliveryMessage
import ru.pridano.design.compose.designsystem.BaseTextFieldWithState
import ru.pridano.design.compose.designsystem.TextFieldState

/** The design-system field bound to a [TextFieldState] (text and change listener). */
@Composable
internal fun BaseTextField(
    modifier: Modifier = Modifier,
    state: TextFieldState,
    label: String? = null,
) {
    BaseTextFieldWithState(modifier = modifier, textFieldState = state, label = label)
}

/** Resolves a screen text inside a composable. */
@Composable
internal operator fun DeliveryMessage.invoke(): String = resolve()
