/*
 * Wraps the Material TopAppBar so that the title and icons take palette color13 and the bar takes
 * color4 with no elevation by default. The title slot receives its colour, full alpha and
 * title4SemiBold text style through composition locals, so a plain Text placed there needs no
 * styling.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * The top bar of the screens: title slot, optional navigation icon (usually QaBackButton or
 * QaCloseButton) and actions. Title and icons take the theme's primary text colour.
 */
@Composable
fun QaTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = topAppBarLambda,
    backgroundColor: Color = LocalQaNewColors.current.color4,
    elevation: Dp = 0.dp,
) {
    // One colour feeds both the title's LocalContentColor and the bar's contentColor, which the
    // navigation icon and actions inherit.
    val contentColor = LocalQaNewColors.current.color13
    val titleStyle = LocalQaNewTypography.current.title4SemiBold
    // The locals are provided only around the title slot. Navigation and actions get the colour
    // from contentColor, not from titleStyle.
    TopAppBar(
        title = {
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalContentAlpha provides ContentAlpha.high,
                LocalTextStyle provides titleStyle,
                content = title,
            )
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
    )
}
