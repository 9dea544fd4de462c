/*
 * The states the viewer draws: loading, a failure with its retry callback, or the ready image
 * URLs.
 */
package ru.dalvoza.fullscreen.presentation

sealed interface ScreenState {
	object Loading : ScreenState
	data class Error(
		val error: Throwable,
		val onRetryClick: () -> Unit,
	) : ScreenState
	data class Ready(
		val urls: List<String>,
	) : ScreenState
}
