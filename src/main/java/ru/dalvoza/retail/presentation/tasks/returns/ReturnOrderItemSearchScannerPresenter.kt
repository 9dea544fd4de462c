package ru.dalvoza.retail.presentation.tasks.returns

import io.reactivex.rxkotlin.subscribeBy
import message.DeliveryMessage
import app.returns.SearchReturnsUseCase
import ru.dalvoza.code_scanner.presentation.code.CodeScannerPresenter
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.retail.R
import rxutils.addDisposable

class ReturnOrderItemSearchScannerPresenter(
    private val getListReturnTasks: SearchReturnsUseCase,
    private val rxSchedulers: SchedulerProvider,
    private val resourceManager: ReturnTasksResources,
) : CodeScannerPresenter<Any>() {

    /**
     * This presenter keeps no state holder.
     */
    override fun createPresentation(): CodeScannerPresenter.StateHolder? = null

    override fun initialize() {
        view.showCodeOfType(DeliveryMessage.ResourceMessage(R.string.return_scanning_state_processing), CodeType.BARCODE)
        view.setScanEnabled(true)
        view.showCodeDetails(DeliveryMessage.ResourceMessage(R.string.return_scanning_state_processing))
        view.setCameraVisible(false)
    }

    override fun onCodeEntered(result: CachedCodeResult) {
        // Searches by the scanned code alone, with no paging arguments; the result is discarded.
        val observer = getListReturnTasks.execute(SearchReturnsUseCase.SearchReturnsArgs(null, result.code))
            .observeOn(rxSchedulers.mainScheduler)
            .subscribeBy(
                onError = { view.setScanEnabled(true) },
                onSuccess = { view.setScanEnabled(true) },
            )
        addDisposable(disposables, observer)
    }
}
