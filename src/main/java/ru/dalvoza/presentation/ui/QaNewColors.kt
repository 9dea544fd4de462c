/*
 * Keeps a palette of thirty-nine colors and a dark-theme flag as Compose snapshot state, so the
 * palette can be changed in place while screens show it. The constructor puts each argument into
 * the MutableState field with the same number. Each read-only color property returns that field's
 * current value, so a composable that reads a property during composition is subscribed to it and
 * recomposes when that state is set. dialogHandle and iconTint also read color13State, so setting
 * that one state changes color13, dialogHandle and iconTint together.
 */
package ru.dalvoza.presentation.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * The constructor parameters are not properties; they are used only as starting values. In the
 * state initializers below, each colorN refers to the parameter, not to the getter of the same
 * name. If it referred to the getter, the getter would read a state field before that field is
 * set. Later changes go through the colorNState fields rather than through a new instance.
 */
class QaNewColors(
    color1: Color,
    color2: Color,
    color3: Color,
    color4: Color,
    color5: Color,
    color6: Color,
    color7: Color,
    color8: Color,
    color9: Color,
    color10: Color,
    color11: Color,
    color12: Color,
    color13: Color,
    color14: Color,
    color15: Color,
    color16: Color,
    color17: Color,
    color18: Color,
    color19: Color,
    color20: Color,
    color21: Color,
    color22: Color,
    color23: Color,
    color24: Color,
    color25: Color,
    color26: Color,
    color27: Color,
    color28: Color,
    color29: Color,
    color30: Color,
    color31: Color,
    color32: Color,
    color33: Color,
    color34: Color,
    color35: Color,
    color36: Color,
    color37: Color,
    color38: Color,
    color39: Color,
    isDarkTheme: Boolean,
) {
    /**
     * Each field is a public MutableState. Writing .value from anywhere changes the color for
     * every composable that reads the matching getter, with no new QaNewColors needed.
     */
    val color1State = mutableStateOf(color1)
    val color2State = mutableStateOf(color2)
    val color3State = mutableStateOf(color3)
    val color4State = mutableStateOf(color4)
    val color5State = mutableStateOf(color5)
    val color6State = mutableStateOf(color6)
    val color7State = mutableStateOf(color7)
    val color8State = mutableStateOf(color8)
    val color9State = mutableStateOf(color9)
    val color10State = mutableStateOf(color10)
    val color11State = mutableStateOf(color11)
    val color12State = mutableStateOf(color12)
    val color13State = mutableStateOf(color13)
    val color14State = mutableStateOf(color14)
    val color15State = mutableStateOf(color15)
    val color16State = mutableStateOf(color16)
    val color17State = mutableStateOf(color17)
    val color18State = mutableStateOf(color18)
    val color19State = mutableStateOf(color19)
    val color20State = mutableStateOf(color20)
    val color21State = mutableStateOf(color21)
    val color22State = mutableStateOf(color22)
    val color23State = mutableStateOf(color23)
    val color24State = mutableStateOf(color24)
    val color25State = mutableStateOf(color25)
    val color26State = mutableStateOf(color26)
    val color27State = mutableStateOf(color27)
    val color28State = mutableStateOf(color28)
    val color29State = mutableStateOf(color29)
    val color30State = mutableStateOf(color30)
    val color31State = mutableStateOf(color31)
    val color32State = mutableStateOf(color32)
    val color33State = mutableStateOf(color33)
    val color34State = mutableStateOf(color34)
    val color35State = mutableStateOf(color35)
    val color36State = mutableStateOf(color36)
    val color37State = mutableStateOf(color37)
    val color38State = mutableStateOf(color38)
    val color39State = mutableStateOf(color39)
    /**
     * Unlike the colors, isDarkThemeState has no plain getter below, so readers use
     * isDarkThemeState.value directly. No color in this class is derived from it.
     */
    val isDarkThemeState = mutableStateOf(isDarkTheme)

    /**
     * The getters are not in numeric order. Each reads only the state with its own number, so its
     * place in the class has no effect.
     */
    val color4: Color
        get() = color4State.value
    val color3: Color
        get() = color3State.value
    val color1: Color
        get() = color1State.value
    val color5: Color
        get() = color5State.value
    val color35: Color
        get() = color35State.value
    val color24: Color
        get() = color24State.value
    val color22: Color
        get() = color22State.value
    val color20: Color
        get() = color20State.value
    val color18: Color
        get() = color18State.value
    val color19: Color
        get() = color19State.value
    val color21: Color
        get() = color21State.value
    val color28: Color
        get() = color28State.value
    val color26: Color
        get() = color26State.value
    val color9: Color
        get() = color9State.value
    val color11: Color
        get() = color11State.value
    val color7: Color
        get() = color7State.value
    val color8: Color
        get() = color8State.value
    val color6: Color
        get() = color6State.value
    val color17: Color
        get() = color17State.value
    val color13: Color
        get() = color13State.value
    val color14: Color
        get() = color14State.value
    val color16: Color
        get() = color16State.value
    val color10: Color
        get() = color10State.value
    val color25: Color
        get() = color25State.value
    val color27: Color
        get() = color27State.value
    val color29: Color
        get() = color29State.value
    val color32: Color
        get() = color32State.value

    val color2: Color
        get() = color2State.value
    val color12: Color
        get() = color12State.value
    val color15: Color
        get() = color15State.value
    val color23: Color
        get() = color23State.value
    val color30: Color
        get() = color30State.value
    val color31: Color
        get() = color31State.value
    val color33: Color
        get() = color33State.value
    val color34: Color
        get() = color34State.value
    val color36: Color
        get() = color36State.value
    val color37: Color
        get() = color37State.value
    val color38: Color
        get() = color38State.value
    val color39: Color
        get() = color39State.value

    /** The drag handle of bottom-sheet dialogs: the primary text color, drawn translucent. */
    val dialogHandle: Color
        get() = color13State.value

    /** The tint of the design system's icons ([ru.pridano.design.compose.designsystem.QaIcons]): the primary text color. */
    val iconTint: Color
        get() = color13State.value
}
