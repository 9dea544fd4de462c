package ru.dalvoza.presentation.shipments

import io.reactivex.internal.operators.maybe.MaybeFromCallable as c_2

internal object LabelMapper : Function1<ShipmentsStore.ShipmentsStoreLabel, c_2<ShipmentsViewModel.NoticeEvent>> {
    override fun invoke(label: ShipmentsStore.ShipmentsStoreLabel): c_2<ShipmentsViewModel.NoticeEvent> {
        // Used as an expression, this when must cover every label type, so each new label needs a
        // branch.
        return when (label) {
            is ShipmentsStore.ShipmentsStoreLabel.ShowMessageLabel -> c_2(ItemCallable(ShipmentsViewModel.NoticeEvent.Show(label.message)))
        }
    }
}
