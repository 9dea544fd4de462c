/*
 * Forwards a defect photo click to the fragment's presenter, passing the clicked position to
 * onDefectCountChanged.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController

class DefectQuantityListener(
    private val fragment: ReturnTaskDetailsFragment,
) : DefectDetailsController.OnPhotoClickListener {
    override fun onPhotoClick(position: Int) {
        fragment.presenter.onDefectCountChanged(position)
    }
}
