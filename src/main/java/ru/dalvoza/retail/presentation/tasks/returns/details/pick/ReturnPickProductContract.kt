package ru.dalvoza.retail.presentation.tasks.returns.details.pick

import app.returns.model.ReturnItemViewModel
import app.returns.model.ReturnProblem
import app.returns.model.ReturnResultView
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.retail.presentation.tasks.base.pick.PickProductView

/** The screen of one returned unit (ReturnPickProductFragment / ReturnPickProductPresenter). */
interface ReturnPickProductContract {

    interface Presenter : ReturnPickProductCallbacks

    interface View : PickProductView {

        /** Which problem buttons the unit offers. */
        enum class ProblemButtonsType {
            /** Nothing recorded yet: the unit can be reported lost or rejected. */
            ALL,

            /** The unit is reported lost: it can still be rejected for another reason. */
            BUTTON_LOST,

            /** The unit is scanned or rejected: it can be rejected (for another reason). */
            BUTTON_REJECTED,

            NONE,
        }

        /** Asks what to do with the recorded problem (keep it as a plain return or as a defect). */
        fun showDefectChoiceDialog(returnDefectItem: ReturnProblemItem)

        /** Opens the scanner that confirms the unit by one of [barcodes]. */
        fun onBarcodesScanned(barcodes: List<String>)

        fun openProblemScreen(problem: ReturnProblem, returnResult: ReturnResultView, clearStack: Boolean)

        fun openProblemWithReasons(type: ReturnProblemType, returnResult: ReturnResultView?, usedReasonIds: List<String>)

        fun setProblemButtons(type: ProblemButtonsType)

        /** Hands the unit's new result to the details screen. */
        fun finishWithResult(result: PickAction)

        /** [count] units collected; [selected]: scanned or with a problem; [scanned]: not only problems without a scan. */
        fun setItemSelected(count: Int, selected: Boolean, scanned: Boolean)

        fun showProblemDetails(problem: ReturnProblem, returnResult: ReturnResultView, clearStack: Boolean) =
            openProblemScreen(problem, returnResult, clearStack)

        fun confirmBarcodes(barcodes: List<String>) = onBarcodesScanned(barcodes)

        fun showPickAction(action: PickAction) = finishWithResult(action)

        fun showProblemSelection(type: ReturnProblemType, returnResult: ReturnResultView, usedReasonIds: List<String>) =
            openProblemWithReasons(type, returnResult, usedReasonIds)

        fun showProblemItem(item: ReturnProblemItem) = showDefectChoiceDialog(item)

        fun showProblemButtons(type: ProblemButtonsType) = setProblemButtons(type)
    }
}

/** Gives the screen the unit it shows (the fragment's "return_item" argument). */
internal fun ReturnPickProductContract.Presenter.setReturnItemViewModel(item: ReturnItemViewModel) {
    returnItemViewModel = item
}

/** Gives the screen the unit's result so far, or null (the fragment's "return_result" argument). */
internal fun ReturnPickProductContract.Presenter.setReturnResult(result: ReturnResultView?) {
    returnResult = result
}
