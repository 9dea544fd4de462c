/*
 * Forwards edit clicks from the defect details controller to the presenter, which asks its view to
 * open the problem editor.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct

import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController

internal class EditProblemOptionsListener(
    private val presenter: PackDeliveryPickProductContract
) : DefectDetailsController.OnEditClickListener {

    override fun onEditClick() {
        presenter.onEditProblemOptionsClick()
    }

}
