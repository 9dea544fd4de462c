/*
 * Adapts an MVIKotlin attachment store to the screen contract. The store is kept in the
 * InstanceKeeper. Its states are mapped into ViewState items whose click callbacks push actions
 * into a shared flow. That flow is merged with actions translated from the store's labels, so the
 * host collects both from one labels stream.
 */
package ru.dalvoza.presentation.product.attachments.presentation

import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.merge
import extensions.asValue
import ru.dalvoza.domain.catalog.Attachment
import ru.dalvoza.presentation.product.attachments.domain.AttachmentStore
import ru.dalvoza.presentation.product.attachments.domain.AttachmentStoreFactory
import ru.dalvoza.presentation.product.attachments.ui.AttachmentItemState

internal class DefaultAttachmentViewModel(
    private val storeFactory: AttachmentStoreFactory.StoreFactory,
    private val attachments: List<Attachment>,
    instanceKeeper: InstanceKeeper,
) : AttachmentViewModel {
    /**
     * getStore keeps the store in the InstanceKeeper, so the factory lambda, and with it the
     * attachments list, is used only when no store is kept there yet.
     */
    private val store = instanceKeeper.getStore<AttachmentStore> {
        storeFactory.dependencies().create(attachments)
    }

    /**
     * The one-slot buffer lets tryEmit from click callbacks succeed without suspending while
     * collectors are busy. With no collector, emissions are simply dropped.
     */
    private val actions = MutableSharedFlow<AttachmentViewModel.Action>(extraBufferCapacity = 1)

    // UI actions merged with actions derived from the store's labels
    override val labels = merge(
        actions,
        store.labels.flatMapConcat { label ->
            when (label) {
                // flatMapConcat keeps label order; each Load label from the store becomes exactly
                // one Dismiss action.
                AttachmentStore.Label.Load -> listOf(AttachmentViewModel.Action.Dismiss).asFlow()
            }
        },
    )

    /**
     * Every state emission rebuilds all items with new lambdas that capture that attachment's url
     * and file name, so callbacks always match the current list.
     */
    override val screenStates = store.asValue().map { state ->
        when (state) {
            is AttachmentStore.State.Ready -> ViewState.Ready(
                state
                    .attachments
                    .map { attachment ->
                        AttachmentItemState(
                            attachment = attachment,
                            onOpenFile = { actions.tryEmit(AttachmentViewModel.Action.Open(url = attachment.url)) },
                            onDownloadFile = { actions.tryEmit(AttachmentViewModel.Action.Download(fileName = attachment.fileName, url = attachment.url,)) },
                        )
                    }
                    .toPersistentList()
            )
        }
    }

    fun interface Factory {
        fun create(
            attachments: List<Attachment>,
            instanceKeeper: InstanceKeeper,
        ): DefaultAttachmentViewModel
    }
}
