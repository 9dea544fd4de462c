/*
 * Declares what the transaction details screen exposes: a flow of one-off events and an observable
 * screen state.
 */
package ru.dalvoza.details.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

interface TransactionDetailsViewModel {
    val labels: Flow<Event>
    val screenStates: Value<ViewState>

    sealed interface Event {
        data class ShowImages(val images: List<String>) : Event
        class Close : Event
    }
}
