package ru.dalvoza.presentation.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The screen colours the shops screen reads by role, taken from the app's palette (QaNewColors). */
class QaColors(val background: Color, val accent: Color, val iconPrimary: Color)

/** The light palette's [QaColors]: the screen background, the accent and the text/icon colour. */
val localQaColors: ProvidableCompositionLocal<QaColors> = staticCompositionLocalOf {
    lightQaNewColors().let { QaColors(background = it.color4, accent = it.color1, iconPrimary = it.color13) }
}
