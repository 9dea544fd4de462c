/*
 * Turns a store built for the given image list into the viewer's screen contract. Store states
 * become screen states. Store labels merge with back-press labels emitted here into one flow. A
 * retry from the error state goes back to the store as an intent.
 */
package ru.dalvoza.fullscreen.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import ru.dalvoza.fullscreen.domain.FullScreenImageStore
import ru.dalvoza.fullscreen.domain.FullScreenImageStoreFactory
import extensions.asValue

class FullScreenImageViewModelImpl(
	private val storeFactory: FullScreenImageStoreFactory.Factory,
	private val images: List<String>,
	instanceKeeper: InstanceKeeper,
) : FullScreenImageViewModel {

	/**
	 * getStore keeps the store in the instance keeper, so it survives recreation of this view
	 * model, and the factory lambda runs only when no store is kept yet.
	 */
	private val store = instanceKeeper.getStore {
		storeFactory.create(images).create()
	}

	/**
	 * The one-slot buffer lets tryEmit in onBackPressed succeed without suspending while a
	 * collector is busy; a further press while the slot is full is dropped.
	 */
	private val intents = MutableSharedFlow<FullScreenImageViewModel.Label>(extraBufferCapacity = 1)

	override val labels: Flow<FullScreenImageViewModel.Label> = merge(
		store.labels.map { label ->
			when (label) {
				FullScreenImageStore.Label.Closed -> FullScreenImageViewModel.Label.Close
			}
		},
		intents,
	)

	override val screenStates: Value<ScreenState> = store.asValue().map { state ->
		when (state) {
			is FullScreenImageStore.State.Loading -> ScreenState.Loading
			is FullScreenImageStore.State.Error -> ScreenState.Error(
				error = state.error,
				onRetryClick = ::onRetryClick,
			)
			is FullScreenImageStore.State.Ready -> ScreenState.Ready(
				urls = state.images,
			)
		}
	}

	override fun onBackPressed() {
		intents.tryEmit(FullScreenImageViewModel.Label.Close)
	}

	private fun onRetryClick() {
		store.accept(FullScreenImageStore.Intent2.Retry)
	}

	interface Factory {
		fun create(images: List<String>, instanceKeeper: InstanceKeeper): FullScreenImageViewModelImpl
	}
}
