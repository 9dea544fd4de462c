package ru.pridano.design.compose.designsystem

/** The outline of a BaseButton: Default is the design system's rounded button. */
enum class ButtonShape {
    Default,
}
