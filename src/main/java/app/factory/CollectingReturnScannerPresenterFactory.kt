package app.factory

import ru.dalvoza.retail.presentation.tasks.returns.details.CollectingReturnTaskScannerPresenter
import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnTaskScannerFeature

/** Builds the presenter of the return items' collecting scanner for the task's items and results so far. */
fun interface CollectingReturnScannerPresenterFactory {
    fun createCollectingReturnScannerPresenter(input: ReturnTaskScannerFeature.CollectingState): CollectingReturnTaskScannerPresenter
}
