package ru.pridano.design.compose.designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Height and horizontal padding of a BaseButton.
 */
enum class ButtonSize(val height: Dp, val horizontalPadding: Dp) {
    Large(52.dp, 24.dp),
    Medium(44.dp, 20.dp),
    Small(36.dp, 16.dp),
}
