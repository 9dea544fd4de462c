package ru.dalvoza.retail.presentation.tasks.issuing

import io.reactivex.internal.operators.single.SingleDoOnSubscribe as g_2
import io.reactivex.rxkotlin.subscribeBy
import message.DeliveryMessage
import rx.plusAssign
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.retail.R
import scanner.BasePresenter2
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
        view.showCodeOfType(DeliveryMessage.ResourceMessage(R.string.issuing_issuing_scanner_placeholder), CodeType.NUMBER_CODE)
        view.setScanEnabled(true)
        view.showCodeInfo(DeliveryMessage.ResourceMessage(R.string.issuing_issuing_scanner_info))
        view.showCodeDetails(DeliveryMessage.ResourceMessage(R.string.issuing_issuing_scanner_placeholder))
        view.showHistory(DeliveryMessage.ResourceMessage(R.string.issuing_issuing_found_orders))
    }

    override fun onCodeEntered(result: CachedCodeResult) {
        val code = result.codeParam
        // The order number is the part of the scanned code before ":"
        val number = code.substringBefore(":")
        // On success the found order goes back together with the original code, including any
        // part after ":".
        val observed = getIssuingOrder.taskDataSource.getIssuingOrder(number)
            .map { order -> IssuingOrderFlowScreens.OrderWithComment(order, code) }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
        // Kept in compositeDisposable so an unfinished lookup is disposed together with the
        // presenter.
        compositeDisposable += g_2(observed) { view.setProgressVisible(true) }
            .doAfterTerminate {
                // Runs after both success and error, so the progress is hidden either way.
                view.setProgressVisible(false)
            }
            .subscribeBy(
                onError = {
                    view.showError(it)
                },
                onSuccess = {
                    view.returnResult(it, true)
                })
    }
}
