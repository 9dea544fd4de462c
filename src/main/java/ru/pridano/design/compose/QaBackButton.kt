package ru.pridano.design.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The back arrow of the top bars; the icon is backButtonLambda.
 */
@Composable
fun QaBackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier, content = backButtonLambda)
}
