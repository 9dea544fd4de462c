/*
 * A Runnable that opens the photo preview built by the fragment's photoViewRouter at the given
 * position, with request code 500 and the tag "photo_view".
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import app.delivery2.ProductImage

class OpenPhotoPreviewRunnable(
    private val fragment: BasePickProductFragment<*>,
    private val photos: List<ProductImage>,
    private val position: Int
) : Runnable {

    override fun run() {
        val preview = fragment.photoViewRouter.createPreviewFragment(position, photos)
        preview.setTargetFragment(fragment, 500)
        preview.showNow(fragment.parentFragmentManager, "photo_view")
    }
}
