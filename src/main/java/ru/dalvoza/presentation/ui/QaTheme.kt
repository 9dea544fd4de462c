package ru.dalvoza.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object QaTheme {
    /**
     * Readable only during composition; yields the value from the nearest enclosing provider.
     */
    val colors: QaNewColors
        @Composable
        @ReadOnlyComposable
        get() = LocalQaColors.current

    val typography: QaNewTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalQaTypography.current
}
