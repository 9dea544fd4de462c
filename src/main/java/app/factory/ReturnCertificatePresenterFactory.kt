package app.factory

import app.returns.model.ReturnOrder
import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.ReturnCertificatePresenter

/** Builds the certificate screen's presenter for one return order. */
fun interface ReturnCertificatePresenterFactory {
    fun createPresenter(returnOrder: ReturnOrder): ReturnCertificatePresenter

    fun create(returnOrder: ReturnOrder): ReturnCertificatePresenter = createPresenter(returnOrder)
}
