package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The bottom navigation bar of the design system; [content] places one [GvNavigationBarItem]
 * per destination.
 */
@Composable
fun BaseNavigationBar(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    NavigationBar(modifier = modifier, content = content)
}

/**
 * One destination of [BaseNavigationBar]. A non-null [badge] is shown over the icon (e.g. a count).
 */
@Composable
fun RowScope.GvNavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    label: @Composable () -> Unit,
    badge: String? = null,
    modifier: Modifier = Modifier,
) {
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = {
            if (badge != null) {
                BadgedBox(badge = { Badge { Text(text = badge) } }) { icon() }
            } else {
                icon()
            }
        },
        label = label,
        modifier = modifier,
    )
}
