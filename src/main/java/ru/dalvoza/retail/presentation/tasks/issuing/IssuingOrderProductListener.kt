/*
 * Turns clicks in the order's product list into presenter events and opens the photo preview for a
 * product's images.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import app.delivery2.ProductImage
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate

internal class IssuingOrderProductListener(
    private val fragment: IssuingOrderFragment
) : ProductDelegate.ProductListener {
    override fun onProductClick(position: Int) {
        // The item at this position must be a RenderItem, otherwise the cast throws
        // ClassCastException.
        val event = fragment.adapter.items[position] as ProductDelegate.RenderItem
        fragment.presenter.onProductSelected(event)
    }

    override fun onImageClick(position: Int, selected: Int, images: List<ProductImage>) {
        if (images.isEmpty()) return
        // Saved before the preview opens. The preview gets this fragment as its target, with
        // request code 100.
        fragment.pendingPosition = position

        val previewFragment = fragment.photoViewRouter.createPreviewFragment(selected, images)
        previewFragment.setTargetFragment(fragment, 100)
        previewFragment.showNow(fragment.parentFragmentManager, "photo_view")
    }
}
