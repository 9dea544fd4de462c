/*
 * Declares the calls the pick-product screen makes on its presenter, on top of the base pick
 * presenter: barcode entry and scanning, loading, and viewing, editing, reporting and clearing a
 * problem.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct

import app.packaging.ProblemReport
import ru.dalvoza.retail.presentation.tasks.base.pick.PickProductPresenter

interface PackDeliveryPickProductContract : PickProductPresenter {

    fun onClearItemClick()

    fun onProblemDetailsClick()

    fun onProblemReported(problem: ProblemReport)

    fun onScanClick()

    fun onBarcodeEntered(barcode: String)

    fun getTask()

    fun onProblemImageClick(position: Int)

    fun onEditProblemOptionsClick()

    fun onProblemEdit(problem: ProblemReport)
}
