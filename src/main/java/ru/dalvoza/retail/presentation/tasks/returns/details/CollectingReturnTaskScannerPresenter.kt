/*
 * Collects the items of a return task by barcode. Each scan is matched against the task's items,
 * and the first not-yet-collected item with that code gets a problem-free result. Every change
 * pushes the whole collectedResults map to the view with false; once the map holds one entry per
 * task item, the map is sent with true. Problems and rejections go to logicView, and a problem
 * edit replaces an entry. BundleStateCallback saves and restores the map, falling back to the
 * input state.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import android.os.Bundle
import app.scanner.config.GetScannerConfigs
import app.returns.model.ReturnItemViewModel
import app.returns.model.ReturnProblem
import app.returns.model.ReturnResultItem
import app.returns.model.ReturnResultView
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.retail.R
import rx.plusAssign
import scanner.BasePresenter2 as BasePresenter
import message.DeliveryMessage
import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnTaskScannerFeature as CollectingReturnTaskScanner

class CollectingReturnTaskScannerPresenter(
    private val resourceManager: CollectingReturnTaskScannerBase,
    private val schedulers: SchedulerProvider,
    private val getScannerConfigs: GetScannerConfigs,
    input: CollectingReturnTaskScanner.CollectingState,
) : BasePresenter<CollectingReturnTaskScannerCallbacks>(), CollectingPresenter {

    /**
     * Set only in onCollectCanceled; when true, onStart skips the completion check.
     */
    private var allCollected: Boolean = false
    private var hasProblem: Boolean = false

    private val returnTaskItems: List<ReturnItemViewModel> = input.items

    /**
     * Keyed by task item; completion is judged by its size. It is a var because restoreState
     * replaces it wholesale.
     */
    private var collectedResults = mutableMapOf<ReturnResultItem, ReturnResultView>()

    override val stateHolder = BundleStateCallback(input, this)

    override fun setViewFinderEnabled(enabled: Boolean) {
        if (enabled) {
            // Defers the completion check to the main scheduler instead of running it inside this
            // call.
            schedulers.mainScheduler.scheduleDirect { checkAllCollected() }
        }
    }

    override fun onCollectionConfirmed() {
        checkAllCollected()
    }

    private fun checkAllCollected() {
        // Counts entries, e.g. 3 task items and 3 entries triggers the final result with true.
        if (collectedResults.size == returnTaskItems.size) {
            view.returnResult(CollectingReturnTaskScanner.CollectedResults(collectedResults), true)
        }
    }

    override fun onStart() {
        super.onStart()

        if (allCollected) return

        checkAllCollected()
    }

    override fun onCollectCanceled(returnResult: ReturnResultView) {
        // Recomputed from the current map, so a later onStart checks completion only while the map
        // is still short of the task.
        allCollected = collectedResults.size == returnTaskItems.size

        logicView.openRejectedProblem(returnResult)
    }

    override fun onProblemCollected(problem: ReturnProblem, result: ReturnResultView) {
        hasProblem = true

        logicView.openProblem(problem, result)
    }

    override fun onProblemEdited(problem: ReturnProblem, result: ReturnResultView) {
        val updated = result.withProblems(listOf(problem))

        // Replaces the item's entry with a copy whose problem list holds only this problem, adding
        // an entry if the item had none.
        collectedResults[result.item] = updated

        view.returnResult(CollectingReturnTaskScanner.CollectedResults(collectedResults), false)

        checkAllCollected()
    }

    override fun createPresentation(): BasePresenter.StateHolder {
        return stateHolder
    }

    override fun showCachedResult(result: CachedCodeResult) {
        // Several task items may share one barcode and are told apart by quantityId.
        val itemsByCode = returnTaskItems.groupBy { it.item.barcode }
        val collectedByCode = collectedResults.values.groupBy { it.item.barcode }

        val items = itemsByCode[result.code]
        val collectedItems = collectedByCode[result.code].orEmpty()

        if (items == null) {
            view.showResult(DeliveryMessage.ResourceMessage(R.string.collecting_return_scanner_not_found))
            return
        }

        // Example: a barcode maps to 2 task items and both are already collected, so the scan is
        // rejected.
        if (collectedItems.isNotEmpty() && collectedItems.size == items.size) {
            view.showResult(DeliveryMessage.ResourceMessage(R.string.collecting_return_scanner_already_scanned))
            return
        }

        view.showScanner()

        val collectedResult = collectedItems.associateBy { it.item.quantityId }

        // first throws if no item is left; the count check above is what keeps one available.
        items.first { !collectedResult.containsKey(it.item.quantityId) }.let { model ->
            val resultItem = model.item

            val returnResult = ReturnResultView(resultItem, true, emptyList())

            view.setHintVisible(false)

            collectedResults[resultItem] = returnResult

            view.returnResult(CollectingReturnTaskScanner.CollectedResults(collectedResults), false)

            // Example: with 3 task items and 2 entries after this scan, collecting continues
            // (true).
            val canContinueCollecting = collectedResults.size != returnTaskItems.size
            logicView.showProduct(model.product, returnResult, canContinueCollecting)
        }
    }

    override fun initialize() {
        view.apply {
            showCodeOfType(DeliveryMessage.ResourceMessage(R.string.collecting_return_scanner_info), CodeType.BARCODE)

            showCodeDetails(DeliveryMessage.ResourceMessage(R.string.collecting_return_scanner_info))

            // Scanning stays off until the config arrives; the subscription is kept in
            // disposables.
            setScanEnabled(false)
            disposables += getScannerConfigs.execute(NoParams)
                .observeOn(schedulers.mainScheduler)
                .subscribe { config ->
                    this@CollectingReturnTaskScannerPresenter.view.setScanEnabled(config.manualInputReturnsProduct)
                }

            showCodeInfo(DeliveryMessage.ResourceMessage(R.string.collecting_return_scanner_hint))
            setCameraVisible(false)
        }
    }

    class BundleStateCallback(
        private val state: CollectingReturnTaskScanner.CollectingState,
        private val presenter: CollectingReturnTaskScannerPresenter,
    ) : BasePresenter.StateHolder {

        /**
         * Without a bundle, both lists come from the input state's collectedResults.
         */
        override fun restoreState(data: Bundle?) {
            val keys = data?.getParcelableArrayList<ReturnResultItem>(KEY_RETURN_RESULT)
                ?: state.collectedResults.keys.toList()

            val values = data?.getParcelableArrayList<ReturnResultView>(KEY_RETURN_RESULT_VALUES)
                ?: state.collectedResults.values.toList()

            // Pairs each key with the value at the same index, which relies on saveState writing
            // both lists from one map in the same order.
            presenter.collectedResults = keys.mapIndexed { index, item -> item to values[index] }.toMap().toMutableMap()
        }

        override fun saveState(data: Bundle) {
            data.putParcelableArrayList(KEY_RETURN_RESULT, ArrayList(presenter.collectedResults.keys))
            data.putParcelableArrayList(KEY_RETURN_RESULT_VALUES, ArrayList(presenter.collectedResults.values))
        }
    }

    private companion object {
        private const val KEY_RETURN_RESULT = "collected_result_keys"
        private const val KEY_RETURN_RESULT_VALUES = "collected_result_values"
    }
}
