/*
 * Drives the scanner that finds collecting tasks by a scanned code. A code of an accepted length
 * triggers a query for the first page of matching tasks. The results become OrderData and are
 * either shown as a list or replaced by a not-found or error message. Scanning stays off while a
 * query runs. Choosing a task returns it as the result without closing the scanner, and
 * onRequestViewFinderActivation turns scanning back on after the list is dismissed.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import app.barcode.BarcodeValidator
import app.delivery2.OrderData
import app.delivery2.toOrderData
import app.tasks.GetTasksUseCase
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.task.Task
import scanner.BasePresenter2
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider

internal class OrderItemSearchScannerPresenter(
        private val getCollectingTasks: GetTasksUseCase,
        private val barcodeValidator: BarcodeValidator,
        private val rxSchedulers: SchedulerProvider,
        internal val resourceManager: OrderItemSearchResources
) : BasePresenter2<OrderItemSearchScannerView>(), CollectingTasksNavigation {

    /**
     * Returning null means this presenter keeps no saved presentation state.
     */
    override fun createPresentation(): BasePresenter2.StateHolder? = null

    /**
     * The screen starts with scanning on, the camera hidden and a barcode hint shown.
     */
    override fun initialize() {
        view.showCodeOfType(
                resourceManager.hintText,
                CodeType.BARCODE
        )
        view.setScanEnabled(true)
        view.showCodeDetails(resourceManager.titleText)
        view.setCameraVisible(false)
    }

    override fun openTask(task: OrderData) {
        // finish = false lets the scanner stay open after the selected task is returned.
        view.returnResult(
                CollectingTasksFeature.SelectedTaskState(
                        selectedTask = task
                ),
                false
        )
    }

    override fun onRequestViewFinderActivation() {
        view.setScanEnabled(true)
    }

    override fun onCodeEntered(result: CachedCodeResult) {
        val barcode = result.code
        // A null code counts as length 0, so it skips the query and goes straight to the not-found
        // message.
        val length = barcode?.length ?: 0
        // Barcodes of 13 to 20 characters and of 9 characters are accepted
        if (length in 13..20 || length == 9) {
            // The cast is unchecked, so it throws at runtime if execute returns something other
            // than a Single.
            @Suppress("UNCHECKED_CAST")
            val firstPage = getCollectingTasks.execute(
                    GetTasksUseCase.GetTasksParams(1, barcode)
            ) as Single<Page<Task>>
            // Only page 1 is requested. Results arrive at least 500 ms after the load. Scanning is
            // turned off on subscribe and turned back on after either success or error, and the
            // subscription is added to disposables.
            disposables += firstPage
                    .map { page -> page.items.map { it.toOrderData() } }
                    .delay(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(rxSchedulers.ioScheduler)
                    .observeOn(rxSchedulers.mainScheduler)
                    .doOnSubscribe { view.setScanEnabled(false) }
                    .doAfterTerminate { view.setScanEnabled(true) }
                    .subscribeBy(
                            onError = { view.showResult(resourceManager.errorText) },
                            onSuccess = { tasks ->
                                if (tasks.isEmpty()) view.showResult(resourceManager.notFoundText)
                                else logicView.showFoundOrderItems(tasks)
                            }
                    )
            return
        }
        view.showResult(resourceManager.notFoundText)
    }
}
