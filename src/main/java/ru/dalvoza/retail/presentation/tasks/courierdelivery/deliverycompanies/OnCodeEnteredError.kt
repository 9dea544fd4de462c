/*
 * Handles a failed code lookup: it shows the hint again, then reports a NotFoundException through
 * the presenter's notFound result and any other error by its message, which is empty when null.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import ru.dalvoza.domain.NotFoundException

class OnCodeEnteredError(private val presenter: DeliveryIssuingCourierScannerPresenter) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        presenter.view.setHintVisible(true)
        if (e is NotFoundException) {
            presenter.view.showResult(presenter.events.notFound)
        } else {
            presenter.view.showMessage(e.message.orEmpty())
        }
    }
}
