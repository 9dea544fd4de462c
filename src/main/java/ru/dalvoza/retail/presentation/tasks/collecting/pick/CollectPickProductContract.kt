package ru.dalvoza.retail.presentation.tasks.collecting.pick

import app.delivery2.OrderData
import app.tasks.Balance
import codes.CollectedCodeResult
import model.ItemBalance
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.retail.presentation.tasks.base.pick.PickLine
import ru.dalvoza.retail.presentation.tasks.base.pick.PickProductPresenter
import ru.dalvoza.retail.presentation.tasks.base.pick.PickProductView
import ru.dalvoza.retail.presentation.tasks.design.BarcodeItem

/**
 * The pick screen of one collecting task (CollectPickProductFragment) and its presenter
 * (CollectPickProductPresenter).
 */
interface CollectPickProductContract {

    /** What the screen does with the task: collect its product ([COLLECT]) or put it back. */
    enum class TaskAction {
        COLLECT,
        UNCOLLECT,
    }

    /**
     * The screen. The members with a body are the presenter's names for what the shared pick
     * screen ([PickProductView]) or [CollectPickOrderView] already does.
     */
    interface View : CollectPickOrderView {

        fun setTitle(title: String)

        fun setSubtitle(subtitle: String)

        /** The required count is reached: asks to confirm the task as collected. */
        fun onRequiredCountReached()

        /** Leaves the screen, reporting the task as fully ([isPartial] false) or partly done. */
        fun onTaskFinished(isPartial: Boolean) = onTaskCompleted(isPartial)

        /** Leaves the screen without reporting a result. */
        fun close() = onFinish()

        /** [scanned] of [required] items are collected. */
        fun showProgress(scanned: Int, filtered: Boolean, required: Int) =
            setItemSelected(scanned, filtered, required)

        /** The collected (or scanned and missing) barcodes. */
        fun showBarcodes(items: List<Any>) = showItems(items)

        /** The first barcodes still to collect; [hasMore] shows "see all". */
        fun showRemainingItems(items: List<BarcodeItem>, hasMore: Boolean) =
            showPreviewList(items, hasMore)

        /** Every barcode of the task. */
        fun showRequiredItems(items: List<BarcodeItem>) = showPreviewList(items, false)

        fun showProduct(product: PickLine) = showPickProduct(product)

        /** The task no longer exists: the message, then the screen closes. */
        fun showNotFound(message: String?) = showShopId(message)

        /** Another employee works on the task: the screen closes after the notice. */
        fun showTaskLocked() = showNothingFound()

        /** The task's shop card. */
        fun openTaskInfo(task: OrderData) = goToShop(task.shop)

        /** Nothing is collected: the employee gives the reason (problem chooser). */
        fun showNothingCollected(task: OrderData) = confirmTask(task)

        /** Another count than the required one is collected: asks whether to finish so. */
        fun showPartialCollectConfirmation(scanned: Int, required: Int) =
            showQuantityMismatch(scanned, required)

        /** Opens the collecting scanner with what is collected so far. */
        fun openScannedList(task: OrderData, balances: List<ItemBalance>, codes: List<CollectedCodeResult>) =
            submitCollected(
                task,
                balances.map { Balance(it.item.id, it.item.barcode, it.count, it.item.price, it.item.discountPrice) },
                codes
            )

        /** Debug builds only: the barcode goes to the clipboard. */
        fun showBarcodeInfo(barcode: String) = copyBarcode(barcode)
    }

    /** What the screen and its click listeners call. */
    interface Presenter : PickProductPresenter {

        /** Set once before the task: collect or put back. */
        fun getAction(): TaskAction

        fun setAction(action: TaskAction)

        /** The same as [getAction], as the completion result names it. */
        fun getTaskAction(): TaskAction

        fun getTask(): OrderData

        /** The task handed to the screen; shown at once, reloaded when the screen comes back. */
        fun setTask(task: OrderData)

        fun getCollectedCodeResults(): List<CollectedCodeResult>

        fun setCollectedCodeResults(codeResults: List<CollectedCodeResult>)

        var collectedCodes: List<CollectedCodeResult>

        /** The collecting scanner's result: every collected balance with its count in quantity. */
        fun onCollectedResult(balances: List<Balance>, codeResults: List<CollectedCodeResult>)

        fun onBalancesUpdated(balances: List<ItemBalance>, collectedCodeResults: List<CollectedCodeResult>)

        fun onBarcodeRemoved(barcode: String)

        fun setTaskShown(shown: Boolean)

        fun loadTask()

        /** The collected count is confirmed: the task is finished in full. */
        fun onConfirmed(task: OrderData)

        fun onCompleteClick()

        fun finishTask(isPartial: Boolean, reason: CancelReason?, comment: String?, photos: List<String>)

        /** Nothing was collected, for [reason]: the task is finished with it. */
        fun onReasonSelected(reason: CancelReason, comment: String?, photos: List<String>)

        fun onProblemSelected(problem: CancelReason, comment: String?, photos: List<String>)

        /** Another count than the required one, for [problem]: finishes the task partly. */
        fun onQuantityProblemSelected(isPartial: Boolean, problem: CancelReason, comment: String?, photos: List<String>)

        fun onBackClick()

        fun onBackPressed()

        fun onTaskInfoClick(task: OrderData)

        fun onScannedListClick()

        fun onProductClick(barcode: String)

        fun onBarcodeClick(barcode: String)

        fun onRequiredItemsClick()

        fun onSeeAllClick()

        fun onFinishClick()

        fun onFinish()

        fun onSkipClick()

        fun onSkip()
    }
}

/** The presenter's contract, under the name the presenter implements. */
typealias CollectPickProductPresenterContract = CollectPickProductContract.Presenter

/** The toolbar title: the presenter's [PickProductPresenter.getTitle]. */
val CollectPickProductContract.Presenter.title: String
    get() = getTitle()
