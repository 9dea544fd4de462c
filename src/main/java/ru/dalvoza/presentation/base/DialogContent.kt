/*
 * A Compose frame for dialog bodies: a column with rounded top corners, a shadow and the theme's
 * color6 background. A small centred handle bar sits at the top and the caller's content follows
 * below it. animateContentSize makes the frame resize smoothly when the content's height changes.
 */
package ru.dalvoza.presentation.base

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors

@Composable
fun DialogContent(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Only the top corners are rounded; the bottom corners stay square.
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    val colors = LocalQaNewColors.current
    // Order matters: padding comes first so the 16dp top gap lies outside the shadow and
    // background, and shadow precedes background so both share one shape.
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .shadow(8.dp, shape)
            .background(colors.color6, shape)
            .animateContentSize()
    ) {
        // Drag handle above the dialog content
        Spacer(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 20.dp)
                .width(32.dp)
                .height(4.dp)
                .background(colors.dialogHandle.copy(alpha = 0.4f), RoundedCornerShape(2.dp))
                .align(Alignment.CenterHorizontally)
        )
        content()
    }
}
