/*
 * Builds a FullScreenImageStore whose state starts at Loading and moves to Ready, holding the
 * images given to the constructor. The bootstrapper emits Start once the store starts.
 * ExecutorImpl turns actions and the Retry intent into Message2 values, and ReducerImpl applies
 * them to the state. Error wraps the state it replaced, and Retry restores that state before
 * running Start again.
 */
package ru.dalvoza.fullscreen.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch

class FullScreenImageStoreFactory(private val storeFactory: StoreFactory, private val images: List<String>) {

    /**
     * Each call creates a new store, and the anonymous object satisfies FullScreenImageStore by
     * delegating every Store member to it.
     */
    fun create(): FullScreenImageStore =
        object : FullScreenImageStore, Store<FullScreenImageStore.Intent2, FullScreenImageStore.State, FullScreenImageStore.Label> by storeFactory.create(
            name = "FullScreenImageStore",
            initialState = FullScreenImageStore.State.Loading,
            bootstrapper = SimpleBootstrapper(Action.Start),
            executorFactory = ::ExecutorImpl,
            reducer = ReducerImpl
        ) {}

    interface Factory {
        fun create(images: List<String>): FullScreenImageStoreFactory
    }

    sealed interface Action {
        object Idle : Action
        object Start : Action
    }

    sealed interface Message2 {
        class ErrorMessage(val error: Throwable) : Message2
        data class StateChanged(val newState: FullScreenImageStore.State) : Message2
    }

    object ReducerImpl : Reducer<FullScreenImageStore.State, Message2> {
        /**
         * StateChanged replaces the state outright, while ErrorMessage wraps the current one; for
         * example, Ready(images) becomes Error(Ready(images), error).
         */
        override fun FullScreenImageStore.State.reduce(msg: Message2): FullScreenImageStore.State =
            when (msg) {
                is Message2.StateChanged -> msg.newState
                is Message2.ErrorMessage -> FullScreenImageStore.State.Error(this, msg.error)
            }
    }

    inner class ExecutorImpl : CoroutineExecutor<FullScreenImageStore.Intent2, Action, FullScreenImageStore.State, Message2, FullScreenImageStore.Label>() {
        override fun executeIntent(intent: FullScreenImageStore.Intent2) {
            // The state is read before launching, so Retry acts on the state as it was when the
            // intent arrived.
            val state = state()
            scope.launch {
                when (intent) {
                    is FullScreenImageStore.Intent2.Retry -> {
                        when (state) {
                            is FullScreenImageStore.State.Error -> {
                                // Restoring the previous state first means the forwarded Start
                                // sees it: a previous Loading moves to Ready, and a previous Ready
                                // stays as it is.
                                dispatch(Message2.StateChanged(state.previousState))
                                forward(Action.Start)
                            }
                            else -> return@launch
                        }
                    }
                }
            }
        }

        override fun executeAction(action: Action) {
            val state = state()

            when (action) {
                Action.Start -> when (state) {
                    is FullScreenImageStore.State.Loading -> {
                        dispatch(Message2.StateChanged(FullScreenImageStore.State.Ready(images)))
                        // This second Start reads the state again, which is now Ready, so it
                        // changes nothing and the chain stops.
                        forward(Action.Start)
                    }
                    is FullScreenImageStore.State.Error -> {

                    }
                    is FullScreenImageStore.State.Ready -> {

                    }
                }
                Action.Idle -> {}
            }
        }
    }
}
