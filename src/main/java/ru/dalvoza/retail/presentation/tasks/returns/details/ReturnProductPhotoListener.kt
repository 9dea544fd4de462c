/*
 * Turns product-list taps into presenter calls or a photo preview dialog, reading the adapter and
 * factory from the fragment.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import app.delivery2.ProductImage
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate

class ReturnProductPhotoListener(val fragment: ReturnTaskDetailsFragment) :
    ProductDelegate.ProductListener {

    override fun onProductClick(position: Int) {
        // Throws if the adapter item at this position is not a ReturnRenderItem.
        val renderItem = fragment.adapter.items[position] as ReturnRenderItem
        fragment.presenter.onReturnItemClicked(renderItem.returnItem)
    }

    override fun onImageClick(
        groupPosition: Int,
        imagePosition: Int,
        images: List<ProductImage>
    ) {
        // An empty image list returns before pendingPosition changes or any dialog opens.
        if (images.isEmpty()) {
            return
        }
        fragment.pendingPosition = groupPosition
        val photoFragment = fragment.photoPreviewFactory.createPreviewFragment(imagePosition, images)
        // Request code 100 ties the preview's result to this fragment.
        photoFragment.setTargetFragment(fragment, 100)
        // showNow commits right away, so the dialog is attached when this call returns.
        photoFragment.showNow(fragment.parentFragmentManager, "photo_view")
    }
}
