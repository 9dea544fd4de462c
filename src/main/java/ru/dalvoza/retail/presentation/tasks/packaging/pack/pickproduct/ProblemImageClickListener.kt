/*
 * Passes the tapped photo position from the defect details controller to the presenter, which
 * shows the problem photos from there.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct

import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController

internal class ProblemImageClickListener(
    private val presenter: PackDeliveryPickProductContract
) : DefectDetailsController.OnPhotoClickListener {

    override fun onPhotoClick(position: Int) {
        presenter.onProblemImageClick(position)
    }

}
