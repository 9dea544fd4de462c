package ru.dalvoza.fullscreen.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

interface FullScreenImageViewModel {
	val screenStates: Value<ScreenState>
	val labels: Flow<Intent>
	fun start()

	sealed interface Intent {
		object Init : Intent
	}
}
