package ru.dalvoza.presentation.product.attachments.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.catalog.Attachment

/** The product's documents: shown as they were handed in; [Label.Load] asks to close the list. */
interface AttachmentStore : Store<Nothing, AttachmentStore.State, AttachmentStore.Label> {

    sealed interface State {
        data class Ready(val attachments: List<Attachment>) : State
    }

    sealed interface Label {
        object Load : Label
    }
}
