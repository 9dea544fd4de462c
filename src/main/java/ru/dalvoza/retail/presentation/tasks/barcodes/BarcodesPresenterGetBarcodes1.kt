/*
 * Loading-success callback that takes the presenter and clears its view's loading state.
 */
package ru.dalvoza.retail.presentation.tasks.barcodes

import ru.dalvoza.retail.presentation.tasks.design.BarcodeItem

private class BarcodesPresenterGetBarcodes1(
    private val presenter: BarcodesPresenter
) : Function1<List<BarcodeItem>, Unit> {

    override fun invoke(barcodes: List<BarcodeItem>) {
        // The received barcode list is ignored here.
        presenter.view.hideLoading()
    }
}
