package ru.dalvoza.presentation.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

/**
 * The family every QaNewTypography style starts from: the platform's default sans-serif.
 */
val defaultFontFamily: FontFamily = FontFamily.Default

/**
 * Returns [style] with its line height set to its font size times [multiplier]. A style without a
 * font size is returned unchanged.
 */
fun withLineHeight(style: TextStyle, multiplier: Float): TextStyle {
    val fontSize: TextUnit = style.fontSize
    if (!fontSize.isSpecified) return style
    return style.copy(lineHeight = fontSize * multiplier)
}

/**
 * Returns [style] drawn with [fontFamily].
 */
fun withFontFamily(style: TextStyle, fontFamily: FontFamily): TextStyle =
    style.copy(fontFamily = fontFamily)
