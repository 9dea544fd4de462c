package ru.pridano.design.compose

import ru.pridano.design.compose.designsystem.ButtonStyle

/** The rounded button's styles by their colour names: red is the brand (primary) button. */
object QaButtonRoundedStyle {
    val red: ButtonStyle = ButtonStyle.Primary
}
