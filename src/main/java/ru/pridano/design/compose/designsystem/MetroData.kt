package ru.pridano.design.compose.designsystem

import androidx.compose.ui.graphics.Color

/**
 * A metro station as shown beside an address: its name, the line's badge text (e.g. its number)
 * and the line's colour.
 */
data class MetroData(
    val text: String,
    val badge: String,
    val color: Color,
)
