package app.factory

import ru.dalvoza.retail.presentation.tasks.returns.ReturnOrderItemSearchScannerPresenter

/** Builds the presenter of the return code scanner, which needs no input of its own. */
fun interface ReturnsFactory {
    fun createViewModel(): ReturnOrderItemSearchScannerPresenter
}
