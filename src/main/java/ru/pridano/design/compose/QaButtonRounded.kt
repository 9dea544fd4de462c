package ru.pridano.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle

/** A small rounded button with [text] in [style]; it takes no taps unless [isEnable]. */
@Composable
fun QaButtonRounded(
    style: ButtonStyle,
    text: String,
    isEnable: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        style = style,
        size = ButtonSize.Small,
        enabled = isEnable,
    )
}
