/*
 * Draws a full-width message banner with rounded corners, with the text on the left and a tinted
 * icon on the right. The three-colour BaseMessage does all the layout. InfoMessage,
 * AttentionMessage and ErrorMessage only choose colours from LocalQaNewColors, and the
 * single-string BaseMessage overload forwards to AttentionMessage.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

@Composable
fun BaseMessage(
    iconColor: Color,
    backgroundColor: Color,
    textColor: Color,
    message: String,
    modifier: Modifier = Modifier
) {
    // Nothing is shown for an empty message
    if (message.isEmpty()) return
    // The caller's modifier comes first in the chain. Background is applied before padding, so the
    // 12dp rounded fill also covers the 16dp horizontal and 12dp vertical padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text all the width the icon leaves free, so long messages wrap
        // rather than push the icon out of the row. The end padding keeps 16dp between the text
        // and the icon.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            text = message,
            color = textColor,
            style = LocalQaNewTypography.current.body2
        )
        // Top alignment overrides the row's vertical centring, so the icon stays at the top edge
        // when the text runs to several lines.
        Icon(
            modifier = Modifier
                .align(Alignment.Top),
            painter = painterResource(id = R.drawable.ic_full_size_clear),
            tint = iconColor,
            contentDescription = null
        )
    }
}

@Composable
fun InfoMessage(
    message: String,
    modifier: Modifier = Modifier
) {
    BaseMessage(
        iconColor = LocalQaNewColors.current.color20,
        backgroundColor = LocalQaNewColors.current.color7,
        textColor = LocalQaNewColors.current.color14,
        message = message,
        modifier = modifier
    )
}

@Composable
fun AttentionMessage(
    message: String,
    modifier: Modifier = Modifier
) {
    // Two of these colours are read through .value each time the message composes.
    BaseMessage(
        iconColor = LocalQaNewColors.current.color29State.value,
        backgroundColor = LocalQaNewColors.current.color30State.value,
        textColor = LocalQaNewColors.current.color13,
        message = message,
        modifier = modifier
    )
}

@Composable
fun ErrorMessage(
    message: String,
    modifier: Modifier = Modifier
) {
    // The text and the icon share the same colour here.
    BaseMessage(
        iconColor = LocalQaNewColors.current.color27State.value,
        backgroundColor = LocalQaNewColors.current.color28State.value,
        textColor = LocalQaNewColors.current.color27State.value,
        message = message,
        modifier = modifier
    )
}

/** A warning message under its text alone: the attention colours. */
@Composable
fun BaseMessage(messageText: String, modifier: Modifier = Modifier) = AttentionMessage(messageText, modifier)
