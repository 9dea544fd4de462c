/*
 * Connects the preview pager to the presenter: an image tap opens the photo preview at the tapped
 * position, and page changes are ignored.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import ru.dalvoza.retail.presentation.tasks.design.TaskPreviewController

class PreviewPageChangeListener(
    private val fragment: BasePickProductFragment<*>
) : TaskPreviewController.PreviewListener {

    override fun onPageChanged(position: Int) {
    }

    override fun onImageClick(position: Int) {
        fragment.presenter.openPhotoPreview(position)
    }
}
