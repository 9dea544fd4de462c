package ru.dalvoza.retail.presentation.tasks.issuing.pick

import app.collecting.IssueReport
import ru.dalvoza.retail.presentation.tasks.base.pick.PickProductView
import ru.dalvoza.retail.presentation.tasks.design.BarcodeItem

interface IssuingOrderPickView : PickProductView {
    fun executeCommand(command: IssuingPickCommand)

    fun showDefectPhotos(position: Int, photos: List<String>)

    fun closeScreen()

    fun showConfirmDialog()

    /**
     * Receives the default barcode, if any, followed by the remaining barcodes.
     */
    fun confirmBarcodes(item: List<String>)

    /**
     * @param problem the current problem, if any
     * @param hasBarcode true if a manual barcode is entered
     */
    fun updateReport(problem: IssueReport?, hasBarcode: Boolean, reset: Boolean)

    /** [barcode]: a barcode is chosen; [defect]: the product is rejected; [reset]: the choice can be undone. */
    fun setItemSelected(barcode: Boolean, defect: Boolean, reset: Boolean)

    /** The product's barcodes. */
    fun showBalances(barcodes: List<BarcodeItem>)
}
