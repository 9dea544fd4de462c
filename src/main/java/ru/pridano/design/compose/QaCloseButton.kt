package ru.pridano.design.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The close cross of sheets and top bars; the icon is closeButtonLambda.
 */
@Composable
fun QaCloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier, content = closeButtonLambda)
}
