/*
 * Places the given content inside a Box that takes the caller's modifier.
 */
package ru.dalvoza.presentation.base

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DialogContentSlot(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(modifier) {
        content()
    }
}
