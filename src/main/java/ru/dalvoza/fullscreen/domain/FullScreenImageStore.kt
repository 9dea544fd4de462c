/*
 * Declares the fullscreen image store's contract: one intent, Retry; one label, Closed; and a
 * state that is Loading, Ready with image strings, or Error.
 */
package ru.dalvoza.fullscreen.domain

import com.arkivanov.mvikotlin.core.store.Store

interface FullScreenImageStore : Store<FullScreenImageStore.Intent2, FullScreenImageStore.State, FullScreenImageStore.Label> {

    sealed interface Intent2 {
        object Retry : Intent2
    }
    sealed interface State {
        object Loading : State
        data class Ready(val images: List<String>) : State
        /**
         * Holds the replaced state, which Retry restores.
         */
        data class Error(val previousState: State, val error: Throwable) : State
    }

    sealed interface Label {
        object Closed : Label
    }
}
