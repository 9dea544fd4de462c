/*
 * Forwards the defect details edit click to the fragment's presenter as onDefectDetailsOpened.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController

class DefectDetailsListener(
    private val fragment: ReturnTaskDetailsFragment,
) : DefectDetailsController.OnEditClickListener {
    override fun onEditClick() {
        fragment.presenter.onDefectDetailsOpened()
    }
}
