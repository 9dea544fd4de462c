package ru.dalvoza.presentation.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The palette read by the screens. No screen provides another one, so every read gets the light
 * palette built here; a theme can still provide its own QaNewColors with CompositionLocalProvider.
 */
val LocalQaNewColors: ProvidableCompositionLocal<QaNewColors> = staticCompositionLocalOf { lightQaNewColors() }

/**
 * The light palette: 1-3 brand accent (main, pressed, pale), 4-7 backgrounds (screen, surface,
 * secondary surface, card), 8-12 lines and fields, 13-16 text (primary, secondary, tertiary,
 * disabled), 17-24 controls and icons, 25-30 states (focus, error, success, warning and their
 * pale backgrounds), 31-39 extras (overlay, scrim, rating, badges, links).
 */
fun lightQaNewColors(): QaNewColors = QaNewColors(
    color1 = Color(0xFF7B3FE4),
    color2 = Color(0xFF5E2BB8),
    color3 = Color(0xFFEFE7FD),
    color4 = Color(0xFFFFFFFF),
    color5 = Color(0xFFF2F3F5),
    color6 = Color(0xFFFFFFFF),
    color7 = Color(0xFFF7F7F9),
    color8 = Color(0xFFDADDE1),
    color9 = Color(0xFFE3E5E8),
    color10 = Color(0xFFD0D3D8),
    color11 = Color(0xFFF5F6F8),
    color12 = Color(0xFFBFC3C9),
    color13 = Color(0xFF1A1A1A),
    color14 = Color(0xFF6B7079),
    color15 = Color(0xFF9AA0A8),
    color16 = Color(0xFFC4C7CC),
    color17 = Color(0xFF7B3FE4),
    color18 = Color(0xFF1A1A1A),
    color19 = Color(0xFF9AA0A8),
    color20 = Color(0xFF6B7079),
    color21 = Color(0xFFFFFFFF),
    color22 = Color(0xFF1A1A1A),
    color23 = Color(0xFF3C4049),
    color24 = Color(0xFFB0B5BC),
    color25 = Color(0xFF7B3FE4),
    color26 = Color(0xFFE5332A),
    color27 = Color(0xFF1DA750),
    color28 = Color(0xFFE6F6EC),
    color29 = Color(0xFFF59E0B),
    color30 = Color(0xFFFFF4E0),
    color31 = Color(0x99000000),
    color32 = Color(0x52000000),
    color33 = Color(0xFFFFB800),
    color34 = Color(0xFFDADDE1),
    color35 = Color(0xFFE5332A),
    color36 = Color(0xFFFFFFFF),
    color37 = Color(0xFF2F6FEB),
    color38 = Color(0xFFFDECEC),
    color39 = Color(0xFF0F0F10),
    isDarkTheme = false,
)
