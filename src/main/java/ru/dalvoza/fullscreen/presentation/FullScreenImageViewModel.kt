package ru.dalvoza.fullscreen.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

interface FullScreenImageViewModel {
	val screenStates: Value<ScreenState>
	val labels: Flow<Label>

	/** The user leaves the viewer (back button or system back). */
	fun onBackPressed()

	sealed interface Label {
		/** The viewer closes. */
		object Close : Label
	}
}
