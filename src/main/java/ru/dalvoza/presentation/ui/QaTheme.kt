/*
 * Exposes the current palette and text styles to composables through composition locals. The
 * QaTheme wrapper below supplies both, creating each once per call site.
 */
package ru.dalvoza.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember

object QaTheme {
    /**
     * These getters return whatever the nearest provider above the caller supplied.
     */
    val colors: QaNewColors
        @Composable
        @ReadOnlyComposable
        get() = LocalQaNewColors.current

    val typography: QaNewTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalQaNewTypography.current
}

/**
 * Provides the light palette and the text styles to [content]; screens read them through
 * [QaTheme.colors] and [QaTheme.typography].
 */
@Composable
fun QaTheme(content: @Composable () -> Unit) {
    // remember with no key keeps one palette while this call stays in composition, so values
    // written into its states survive recomposition.
    val colors = remember { lightQaNewColors() }
    val typography = remember { QaNewTypography() }
    CompositionLocalProvider(
        LocalQaNewColors provides colors,
        LocalQaNewTypography provides typography,
        content = content,
    )
}
