package ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct

import app.packaging.ProblemReport
import ru.dalvoza.retail.presentation.tasks.base.pick.PickProductView

interface PackDeliveryPickProductView : PickProductView {

    fun dispatchAction(productAction: PickProductAction)

    fun showBarcodes(barcodes: List<String>)

    /**
     * editable is false when opened from the details click and true when editing a problem.
     */
    fun showProblemDetails(problem: ProblemReport, editable: Boolean)

    fun updateProblem(problem: ProblemReport?)

    fun openProblemEditor()

    fun openScanner()

    /**
     * position indexes into images, the problem's photo paths.
     */
    fun showProblemImages(position: Int, images: ArrayList<String>)

    /** The picked unit's marks, as the presenter gives them: a barcode taken, no barcode found, a barcode found. */
    fun setItemSelected(barcode: Boolean, defect: Boolean, reset: Boolean)

}
