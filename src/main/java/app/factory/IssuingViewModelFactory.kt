package app.factory

import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderSearchScannerPresenter

/** Builds the presenter of the issuing flow's order search scanner. */
fun interface IssuingViewModelFactory {
    fun createPresenter(): IssuingOrderSearchScannerPresenter
}
