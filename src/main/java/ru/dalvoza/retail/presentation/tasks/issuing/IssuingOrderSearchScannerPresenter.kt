package ru.dalvoza.retail.presentation.tasks.issuing

import io.reactivex.internal.operators.single.SingleDoOnSubscribe as g_2
import io.reactivex.rxkotlin.subscribeBy
import rx.plusAssign
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.retail.R
import scanner.BasePresenter2
import app.tasks.TaskSourceHolder
import app.di10.UiText

/**
 * Looks up an issuing order by the scanned or typed code and hands the full code to the view once
 * the order is found.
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
        view.setFlashAvailable(true)
        view.setInfoMessage(UiText.Res(R.string.issuing_issuing_found_orders))
    }

    override fun onCodeEntered(result: CachedCodeResult) {
        val code = result.code
        // The order number is the part of the scanned code before ":"
        val number = code.substringBefore(":")
        // The lookup result itself is dropped. On success the view gets the original code,
        // including any part after ":".
        val observed = getIssuingOrder.dataSource.getIssuingOrder(number)
            .map { code }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
        // Kept in compositeDisposable so an unfinished lookup is disposed together with the
        // presenter.
        compositeDisposable += g_2(observed) { view.showProgress(true) }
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
}
