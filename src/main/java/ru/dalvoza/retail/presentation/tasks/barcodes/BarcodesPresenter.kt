/*
 * Shows a loading state, then delivers the preset barcode list to the view on the main scheduler,
 * or an error if one occurs. Loading is hidden once either callback has run.
 */
package ru.dalvoza.retail.presentation.tasks.barcodes

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleDoAfterTerminate
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.retail.presentation.tasks.design.BarcodeItem

class BarcodesPresenter(private val rxSchedulers: SchedulerProvider): BasePresenter2<BarcodesView>() {
    /**
     * This must be assigned before start(), or reading it there throws.
     */
    lateinit var barcodes: List<BarcodeItem>

    override fun start() {
        view.showLoading()
        val source = Single.just(barcodes)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
        // hideLoading runs after showBarcodes or showError has finished.
        val observer = SingleDoAfterTerminate(source) { view.hideLoading() }
            .subscribe(view::showBarcodes, view::showError)
        addDisposable(disposables, observer)
    }
}
