/*
 * Contract for the attachments screen: an observable view state and a flow of one-shot actions
 * (dismiss, download, open) for the host.
 */
package ru.dalvoza.presentation.product.attachments.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

interface AttachmentViewModel {
    val screenStates: Value<ViewState>
    val labels: Flow<Action>

    sealed interface Action {
        object Dismiss : Action

        data class Download(val fileName: String, val url: String) : Action

        data class Open(val url: String) : Action
    }
}
