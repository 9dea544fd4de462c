/*
 * Builds an AttachmentStore by handing every Store member to an MVIKotlin store whose state starts
 * as Ready with the given list. Its executor overrides nothing and its reducer returns the state
 * as it is, so the state stays that list and this code publishes no label.
 */
package ru.dalvoza.presentation.product.attachments.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import ru.dalvoza.domain.catalog.Attachment
import com.arkivanov.mvikotlin.core.store.StoreFactory as MviStoreFactory

/** Makes the [AttachmentStore] of a product's documents. */
class AttachmentStoreFactory(private val storeFactory: MviStoreFactory) {

    fun create(attachments: List<Attachment>): AttachmentStore =
        object : AttachmentStore,
            Store<Nothing, AttachmentStore.State, AttachmentStore.Label> by storeFactory.create(
                name = "AttachmentStore",
                initialState = AttachmentStore.State.Ready(attachments),
                executorFactory = {
                    object : CoroutineExecutor<Nothing, Nothing, AttachmentStore.State, Nothing, AttachmentStore.Label>() {}
                },
                reducer = Reducer<AttachmentStore.State, Nothing> { this },
            ) {}

    /**
     * Supplies a ready factory to the code that builds the store.
     */
    fun interface StoreFactory {
        fun dependencies(): AttachmentStoreFactory
    }
}
