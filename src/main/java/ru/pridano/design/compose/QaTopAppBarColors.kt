/*
 * An overload that accepts Material 3 TopAppBarColors and otherwise builds the same bar as the
 * main QaTopAppBar. It has no default for actions.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [QaTopAppBar] with Material 3's [colors]: the bar takes their container colour. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QaTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit,
    colors: TopAppBarColors,
) {
    // Only containerColor is read from colors. The title and icons keep color13, and elevation
    // keeps the main overload's default of 0dp.
    QaTopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = colors.containerColor,
    )
}
