package ru.dalvoza.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The colours of the current theme (the same as [QaTheme.colors]). */
val colors: QaNewColors
    @Composable
    @ReadOnlyComposable
    get() = LocalQaNewColors.current

/** The text styles of the current theme (the same as [QaTheme.typography]). */
val typography: QaNewTypography
    @Composable
    @ReadOnlyComposable
    get() = LocalQaNewTypography.current
