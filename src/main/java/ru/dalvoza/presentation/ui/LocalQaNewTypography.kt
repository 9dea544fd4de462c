package ru.dalvoza.presentation.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The text styles read by the screens. No screen provides other ones, so every read gets the
 * styles of QaNewTypography built on its default font family.
 */
val LocalQaNewTypography: ProvidableCompositionLocal<QaNewTypography> = staticCompositionLocalOf { QaNewTypography() }
