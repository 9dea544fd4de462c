/*
 * Bridges the defect details photo-click callback to the presenter, forwarding the tapped position
 * unchanged to onDefectPhotoClick.
 */
package ru.dalvoza.retail.presentation.tasks.issuing.pick

import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController

class DefectPhotoClickAdapter(
        val presenter: IssuingOrderPickPresenter
) : DefectDetailsController.OnPhotoClickListener {
    override fun onPhotoClick(position: Int) = presenter.onDefectPhotoClick(position)
}
