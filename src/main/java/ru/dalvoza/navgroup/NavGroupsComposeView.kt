/*
 * Draws a list of NavGroupItem entries as one column on the color6 background, in list order. An
 * Absent entry becomes a separator inset 16dp on each side. A Present entry becomes a clickable
 * row, with its title, icon, underline flag and click handler passed through unchanged.
 */
package ru.dalvoza.navgroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors

@Composable
fun NavGroupsComposeView(
    groups: kotlinx.collections.immutable.ImmutableList<NavGroupItem>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.background(LocalQaNewColors.current.color6),
    ) {
        groups.forEach { item ->
            when (item) {
                is NavGroupItem.Absent ->
                    SeparatorItem(modifier = Modifier.padding(horizontal = 16.dp))

                is NavGroupItem.Present -> {
                    NavGroupItem(
                        title = item.title,
                        image = item.image,
                        hasUnderline = item.isTitleUnderlined,
                        onClick = item.onClick,
                    )
                }

                else -> {}
            }
        }
    }
}
