/*
 * Lays out a 56dp bar in one row: the optional back button, a title box that takes all remaining
 * width, then the trailing actions at their own size.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A 56 dp top bar: the back button, the title taking the free width, then the trailing actions.
 */
@Composable
fun BaseTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationBackButton: (@Composable () -> Unit)? = null,
    trailing: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth().height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        navigationBackButton?.invoke()
        // The title's side padding is 16dp on both sides when there is no back button and 4dp when
        // there is one.
        Box(
            modifier = Modifier.weight(1f).padding(horizontal = if (navigationBackButton == null) 16.dp else 4.dp),
        ) {
            title()
        }
        trailing()
    }
}
