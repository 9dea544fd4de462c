/*
 * Turns store labels into one-shot notice events; each ShowMessageLabel becomes a Show notice with
 * its message, wrapped in a Maybe built from ItemCallable.
 */
package ru.dalvoza.presentation.shipments

import io.reactivex.internal.operators.maybe.MaybeFromCallable

internal object LabelMapper : Function1<ShipmentsStore.ShipmentsStoreLabel, MaybeFromCallable<ShipmentsViewModel.NoticeEvent>> {
    override fun invoke(label: ShipmentsStore.ShipmentsStoreLabel): MaybeFromCallable<ShipmentsViewModel.NoticeEvent> {
        return when (label) {
            is ShipmentsStore.ShipmentsStoreLabel.ShowMessageLabel -> MaybeFromCallable(ItemCallable(ShipmentsViewModel.NoticeEvent.Show(label.message)))
        }
    }
}
