package ru.dalvoza.fullscreen.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.merge
import ru.dalvoza.fullscreen.domain.FullScreenImageStore
import ru.dalvoza.fullscreen.domain.FullScreenImageStoreFactory
import extensions.asValue

class FullScreenImageViewModelImpl(
	private val storeFactory: FullScreenImageStoreFactory.Factory,
	private val images: List<String>,
	instanceKeeper: InstanceKeeper,
) : FullScreenImageViewModel {

	private val store = instanceKeeper.getStore {
		storeFactory.create(images).create()
	}

	private val intents = MutableSharedFlow<FullScreenImageViewModel.Intent>(extraBufferCapacity = 1)

	@OptIn(ExperimentalCoroutinesApi::class)
	override val labels: Flow<FullScreenImageViewModel.Intent> = merge(
		store.labels.flatMapMerge { label ->
			when (label) {
				FullScreenImageStore.Label.Closed -> listOf(
					FullScreenImageViewModel.Intent.Init,
				)
			}
				.asFlow()
		},
		intents,
	)

	override val screenStates: Value<ScreenState> = store.asValue().map { state ->
		when (state) {
			is FullScreenImageStore.State.Loading -> ScreenState.Loading
			is FullScreenImageStore.State.ErrorState -> ScreenState.Error(
				error = state.error,
				onRetryClick = ::onRetryClick,
			)
			is FullScreenImageStore.State.ReadyState -> ScreenState.Ready(
				urls = state.images,
			)
		}
	}

	override fun start() {
		intents.tryEmit(FullScreenImageViewModel.Intent.Init)
	}

	private fun onRetryClick() {
		store.accept(FullScreenImageStore.Intent.Retry)
	}

	interface Factory {
		fun create(images: List<String>, instanceKeeper: InstanceKeeper): FullScreenImageViewModelImpl
	}
}
