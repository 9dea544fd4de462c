/*
 * Marks the view as loading and hides the hint when the code lookup starts; the Disposable itself
 * is not used.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import io.reactivex.disposables.Disposable

class OnCodeEnteredLoading(private val presenter: DeliveryIssuingCourierScannerPresenter) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        presenter.view.setLoading(true)
        presenter.view.setHintVisible(false)
    }
}
