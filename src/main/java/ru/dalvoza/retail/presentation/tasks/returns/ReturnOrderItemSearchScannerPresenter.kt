/*
 * Runs a barcode scanning screen for finding return tasks. On start it shows a processing message
 * as both the code and its details, enables scanning and hides the camera. Each entered code
 * starts a search whose result or error reaches callback objects on the main scheduler.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import io.reactivex.rxkotlin.subscribeBy
import message.DeliveryMessage
import app.returns.SearchReturnsUseCase
import scanner.BasePresenter2
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.retail.R
import rx.plusAssign
import ru.dalvoza.domain.common.UniversalPage

class ReturnOrderItemSearchScannerPresenter(
    private val getListReturnTasks: SearchReturnsUseCase,
    private val rxSchedulers: SchedulerProvider,
    private val resourceManager: ReturnTasksResources,
) : BasePresenter2<Any>() {

    override fun createPresentation(): BasePresenter2.StateHolder? = null

    override fun initialize() {
        // Until a code arrives, the same processing string fills both the code label and the
        // details.
        view.showCodeOfType(DeliveryMessage.ResourceMessage(R.string.return_scanning_state_processing), CodeType.BARCODE)
        view.setScanEnabled(true)
        view.showCodeDetails(DeliveryMessage.ResourceMessage(R.string.return_scanning_state_processing))
        view.setCameraVisible(false)
    }

    /**
     * Scanning is enabled again in both branches before the callback runs, so the next code can be
     * read whatever the outcome; the success value is cast to a page first.
     */
    override fun onCodeEntered(result: CachedCodeResult) {
        // Searches by the scanned code alone, with no paging arguments; the first task found goes
        // back to the list (OnCodeEnteredResultCallback), none or a failure shows a message.
        val observer = getListReturnTasks.execute(SearchReturnsUseCase.SearchReturnsArgs(null, result.code))
            .observeOn(rxSchedulers.mainScheduler)
            .subscribeBy(
                onError = {
                    view.setScanEnabled(true)
                    OnCodeEnteredErrorCallback(this)(it)
                },
                onSuccess = {
                    view.setScanEnabled(true)
                    OnCodeEnteredResultCallback(this)(it as UniversalPage<*>)
                },
            )
        // Adding the subscription to the presenter's disposables means that clearing them also
        // drops a search still in flight.
        disposables += observer
    }
}
