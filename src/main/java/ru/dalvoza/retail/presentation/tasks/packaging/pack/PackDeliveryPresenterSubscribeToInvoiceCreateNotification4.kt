/*
 * Handles the awaited notification. It clears the presenter's subscriptions, disposes the stored
 * invoice subscription and disables checkout, then resets the presenter's state, in that order.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import kotlin.jvm.internal.Lambda
import ru.dalvoza.presentation.notification.LinkNotification

internal class PackDeliveryPresenterSubscribeToInvoiceCreateNotification4(
    private val presenter: PackDeliveryPresenter
) : Lambda<Unit>(1), Function1<LinkNotification, Unit> {
    override fun invoke(p1: LinkNotification) {
        presenter.subscriptions.clear()
        presenter.invoiceDisposable.dispose()
        presenter.view().setCheckoutEnabled(false)
        presenter.resetState()
    }
}
