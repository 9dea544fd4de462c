/*
 * Shows the message on a rounded banner whose colour depends on the notice type: color3 for
 * SUCCESS and color26 for ERROR. The text is drawn in color4. AnimatedVisibility animates the
 * banner in and out whenever isVisible changes.
 */
package ru.pridano.design.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * A full-width banner with a message, shown (and hidden) with an animation while isVisible is
 * true; its colour follows the notice type.
 */
@Composable
fun QaNotice(
    type: NoticeType,
    message: String,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    // The when is an expression over the enum, so a new NoticeType will not compile until it gets
    // a colour here.
    val background = when (type) {
        NoticeType.SUCCESS -> LocalQaNewColors.current.color3
        NoticeType.ERROR -> LocalQaNewColors.current.color26
    }
    // The caller's modifier goes on the animated container, not on the Text.
    AnimatedVisibility(visible = isVisible, modifier = modifier) {
        // The first padding is a 16dp margin outside the rounded background. The second padding
        // (16dp horizontal, 12dp vertical) separates the background's edge from the text.
        Text(
            text = message,
            color = LocalQaNewColors.current.color4,
            style = LocalQaNewTypography.current.body2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(background, RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
        )
    }
}
