package ru.pridano.design.compose.designsystem

/**
 * How a BaseButton is filled: Primary is the filled accent button, Secondary the pale accent one,
 * Tertiary only its accent text, Bordered a plain outlined button.
 */
enum class ButtonStyle {
    Primary,
    Secondary,
    Tertiary,
    Bordered,
}
