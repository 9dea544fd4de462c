package ru.dalvoza.retail.presentation.tasks.issuing

import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxkotlin.subscribeBy
import message.DeliveryMessage
import rx.plusAssign
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.retail.R
import scanner.BasePresenter2
import scanner.ScannerView
import app.tasks.TaskSourceHolder

/**
 * Looks up an issuing order by the scanned or typed code and returns the order, with the full code
 * as its comment, once it is found.
 */
class IssuingOrderSearchScannerPresenter(
    private val getIssuingOrder: TaskSourceHolder,
    private val rxSchedulers: SchedulerProvider,
    private val resourceManager: IssuingResourceManager,
) : BasePresenter2<Any>() {

    override val stateHolder: BasePresenter2.StateHolder? = null

    override fun initialize() {
        view.setTitle(UiText.Res(R.string.issuing_issuing_scanner_placeholder), CodeType.NUMBER_CODE)
        view.setInputEnabled(true)
        view.setInfo(UiText.Res(R.string.issuing_issuing_scanner_info))
        view.setDetails(UiText.Res(R.string.issuing_issuing_scanner_placeholder))
        view.setInfoMessage(UiText.Res(R.string.issuing_issuing_found_orders))
    }

    override fun onCodeEntered(result: CachedCodeResult) {
        val code = result.code
        // The order number is the part of the scanned code before ":"
        val number = code.substringBefore(":")
        // On success the found order goes back with the part after ":" (the customer's code), if any.
        val observed = getIssuingOrder.taskDataSource.getIssuingOrder(number)
            .map(OrderWithCodeMapper(code))
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
        // Kept in compositeDisposable so an unfinished lookup is disposed together with the
        // presenter.
        compositeDisposable += SingleDoOnSubscribe(observed) { view.showProgress(true) }
            .doAfterTerminate {
                // Runs after both success and error, so the scanner is reset either way.
                resetNativeScannerState()
            }
            .subscribeBy(
                onError = {
                    handleError(it)
                },
                onSuccess = {
                    view.onCodeAssigned(it)
                })
    }

    // After a lookup the progress goes away; the scanner itself keeps scanning.
    private fun resetNativeScannerState() = view.setProgressVisible(false)

    private fun handleError(error: Throwable) = view.showError(error)
}

// The scanner view's API under the names this presenter calls.
private object UiText {
    fun Res(id: Int) = DeliveryMessage.ResourceMessage(id)
}

private fun ScannerView.setTitle(text: DeliveryMessage.ResourceMessage, type: CodeType) = showCodeOfType(text, type)

private fun ScannerView.setInputEnabled(enabled: Boolean) = setScanEnabled(enabled)

private fun ScannerView.setInfo(text: DeliveryMessage.ResourceMessage) = showCodeInfo(text)

private fun ScannerView.setDetails(text: DeliveryMessage.ResourceMessage) = showCodeDetails(text)

private fun ScannerView.setInfoMessage(text: DeliveryMessage) = showHistory(text)

private fun ScannerView.showProgress(visible: Boolean) = setProgressVisible(visible)

// The found order goes back to the caller and the scanner closes.
private fun ScannerView.onCodeAssigned(result: IssuingOrderFlowScreens.OrderWithComment) = returnResult(result, true)
