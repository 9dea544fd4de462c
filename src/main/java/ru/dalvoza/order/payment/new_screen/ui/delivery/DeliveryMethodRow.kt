/*
 * Draws one selectable delivery-method row with a leading icon, a title, a description and a
 * trailing radio button. Being active and being enabled are handled separately: the active flag
 * tints the icon, fills the radio button and lifts the row above its siblings, while the enabled
 * flag controls the row's enabled state and fades it when off. The second overload has its own JVM
 * name, maps the names the delivery tab uses onto the first, and turns a null subtitle into an
 * empty description.
 */
package ru.dalvoza.order.payment.new_screen.ui.delivery

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.zIndex
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.pridano.design.compose.designsystem.BaseTableRow
import ru.pridano.design.compose.designsystem.BaseTableRowRadioButton

@Composable
fun DeliveryMethodRow(
    isActive: Boolean,
    title: String,
    description: String,
    icon: Painter,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // The icon tint depends only on isActive, so a disabled row that is selected still shows the
    // active colour.
    val leftIconTint = if (isActive) {
        LocalQaNewColors.current.color18
    } else {
        LocalQaNewColors.current.color19
    }
    // A disabled row is drawn at 40% opacity whatever its selection state.
    val rowAlpha = if (enabled) {
        1.0f
    } else {
        0.4f
    }

    // An active row gets zIndex 1, so it draws over sibling rows at 0. BaseTableRow's isEnabled
    // and the radio button both receive isActive, while the enabled parameter carries the separate
    // enabled flag.
    BaseTableRow(
        modifier = Modifier
            .zIndex(if (isActive) 1f else 0f)
            .alpha(rowAlpha),
        title = title,
        description = description,
        descriptionTextColor = LocalQaNewColors.current.color6,
        enabled = enabled,
        isEnabled = isActive,
        leadingContent = {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = leftIconTint,
            )
        },
        null,
        trailingContent = {
            BaseTableRowRadioButton(
                isEnabled = isActive,
            )
        },
        onClick = onClick,
    )
}

/**
 * The same row under the names the delivery tab passes: [isSelected] marks it, [onSelected] is its
 * tap; an absent [subtitle] leaves the line empty.
 */
@Composable
@JvmName("DeliveryMethodRowSelectable")
fun DeliveryMethodRow(
    isSelected: Boolean,
    label: String,
    subtitle: String?,
    icon: Painter,
    onSelected: () -> Unit,
    enabled: Boolean,
) = DeliveryMethodRow(
    isActive = isSelected,
    title = label,
    description = subtitle.orEmpty(),
    icon = icon,
    onClick = onSelected,
    enabled = enabled,
)
