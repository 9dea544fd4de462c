/*
 * Wraps the Material 3 Switch in a themed variant whose colors come from LocalQaNewColors and
 * whose thumb shows a check icon when checked and a close icon when not. The caller owns the
 * state: the switch shows whatever isSwitchChecked says and only reports taps through
 * onCheckedChange.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * The enabled flag picks between the two colour groups below, and it is passed straight through to
 * the Material Switch.
 */
@Composable
fun BaseSwitch(
    modifier: Modifier = Modifier,
    isSwitchChecked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
) {
    // The thumb uses this one color in every state; the icon takes the track color.
    val thumbCheckedColor: Color = LocalQaNewColors.current.color21
    // Track, border and icon all use activeColor when the switch is checked, so the thumb icon
    // shows in the same color as the track.
    val activeColor: Color = LocalQaNewColors.current.color1
    // In the enabled unchecked state, the track, border and icon all use disabledColor.
    val disabledColor: Color = LocalQaNewColors.current.color16
    // Track, border and icon use defaultColor in both disabled states, so the only sign of the
    // checked state is the check or close icon.
    val defaultColor: Color = LocalQaNewColors.current.color9

    // Both the thumb icon and its color follow isSwitchChecked. This means the switch changes its
    // look only when the caller recomposes it with a new value.
    Switch(
        modifier = modifier,
        checked = isSwitchChecked,
        thumbContent = {
            Icon(
                if (isSwitchChecked) Icons.Filled.Check else Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.size(size = SwitchDefaults.IconSize),
            )
        },
        colors = SwitchDefaults.colors(
            checkedThumbColor = thumbCheckedColor,
            checkedTrackColor = activeColor,
            checkedBorderColor = activeColor,
            checkedIconColor = activeColor,
            uncheckedThumbColor = thumbCheckedColor,
            uncheckedTrackColor = disabledColor,
            uncheckedBorderColor = disabledColor,
            uncheckedIconColor = disabledColor,
            disabledCheckedThumbColor = thumbCheckedColor,
            disabledCheckedTrackColor = defaultColor,
            disabledCheckedBorderColor = defaultColor,
            disabledCheckedIconColor = defaultColor,
            disabledUncheckedThumbColor = thumbCheckedColor,
            disabledUncheckedTrackColor = defaultColor,
            disabledUncheckedBorderColor = defaultColor,
            disabledUncheckedIconColor = defaultColor,
        ),
        onCheckedChange = onCheckedChange,
        enabled = enabled,
    )
}
