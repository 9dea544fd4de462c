/*
 * Passes photo list events from the adapter to the fragment and its presenter, shifting each
 * adapter position down by one, so adapter position 1 becomes photo index 0.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.certificate

import ru.dalvoza.presentation.photo.PhotoAdapterDelegate
import ru.dalvoza.presentation.photo.PhotoItem

class PhotoAdapterListener(
    private val fragment: ReturnCertificateFragment
) : PhotoAdapterDelegate.Listener {
    override fun onPhotoRemoved(position: Int) = fragment.showRemovePhotoConfirmation(position - 1)

    override fun onPhotoReplaced(position: Int) {
        fragment.presenter.onPhotoReplaced(
            position - 1,
            ArrayList(fragment.photosAdapter.items.filterIsInstance<PhotoItem>().map { it.url })
        )
    }

    override fun onPhotoClicked(position: Int) {
        fragment.presenter.onPhotoClicked(position - 1)
    }
}
