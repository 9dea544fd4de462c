/*
 * Holds a composable lambda that shows empty text, and a preview that draws the viewer screen in
 * the ready state with no URLs and a no-op lambda.
 */
package ru.dalvoza.fullscreen.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.dalvoza.fullscreen.presentation.ScreenState

internal val fullScreenImageContent: @Composable () -> Unit = {
	Text(text = "")
}

@Preview
@Composable
private fun FullScreenImageScreenPreview() {
	MaterialTheme {
		val screenState = ScreenState.Ready(
			urls = listOf()
		)
		FullScreenImageScreen({}, screenState)
	}
}
