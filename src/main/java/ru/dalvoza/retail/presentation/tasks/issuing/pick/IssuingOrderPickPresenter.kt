/*
 * Declares the issuing pick screen's presenter calls on top of the base pick presenter; the click
 * listeners and the defect photo adapter invoke five of them.
 */
package ru.dalvoza.retail.presentation.tasks.issuing.pick

import app.collecting.IssueReport
import ru.dalvoza.retail.presentation.tasks.base.pick.PickProductPresenter

interface IssuingOrderPickPresenter : PickProductPresenter {
    fun setItem(arguments: IssuingPickArguments)

    fun onDefectPhotoClick(position: Int)

    fun onClose()

    fun reportProblem(problem: IssueReport)

    fun getTask()

    fun onBarcodeEntered(barcode: String)

    fun onConfirmClick()

    fun showBarcodes()
}
