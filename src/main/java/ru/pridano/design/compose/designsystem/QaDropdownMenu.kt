/*
 * Renders a dropdown menu and its items in the app's own style. QaDropdownMenu wraps a Material3
 * DropdownMenu in a MaterialTheme whose surface colors come from the app palette, so the items
 * placed in its content draw on that surface. QaDropdownItem builds one such item with a text
 * label and a leading icon.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.HorizontalSpacer

/**
 * The label uses the app's body1 style. The icon has a null content description, so only the text
 * describes the item to accessibility services.
 */
@Composable
fun QaDropdownItem(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    DropdownMenuItem(
        text = {
            Text(
                text = text,
                style = LocalQaNewTypography.current.body1
            )
        },
        onClick = onClick,
        modifier = modifier,
        leadingIcon = {
            Row {
                // The 12 dp spacer sits before the 24 dp icon in the leading slot, which insets
                // the icon from the item's start edge.
                HorizontalSpacer(12)
                Icon(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp))
            }
        },
    )
}

/**
 * The caller owns the open state through expanded and onDismissRequest. By default the menu has no
 * offset from its anchor and the popup is focusable.
 */
@Composable
fun QaDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit
) {
    // The menu surface takes its color from the app palette instead of the Material scheme.
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            surface = LocalQaNewColors.current.color6,
            surfaceTint = LocalQaNewColors.current.color6
        )
    ) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            offset = offset,
            properties = properties,
            content = content
        )
    }
}
