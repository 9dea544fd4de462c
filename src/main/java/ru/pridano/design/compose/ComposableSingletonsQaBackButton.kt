package ru.pridano.design.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.presentation.ui.currentColors
import ru.pridano.design.compose.designsystem.QaDesignSystem

/**
 * No content description, so accessibility services skip this icon; the tint tracks the current
 * theme's color1.
 */
val backButtonLambda: @Composable () -> Unit = {
    Icon(
            painter = QaDesignSystem.rememberIconBack(),
            null,
            tint = QaTheme.currentColors().color1
    )
}
