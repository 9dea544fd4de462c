/*
 * Invoked with a Disposable that it ignores. It starts waiting for one LinkNotification tied to
 * the delivery's packaging id, stores that subscription on the presenter and enables checkout. The
 * push filter is added to the registry when the stream is subscribed. PushFilterFinallyAction runs
 * once the stream ends or is disposed.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Lambda
import ru.dalvoza.presentation.notification.LinkNotification

internal class PackDeliveryPresenterShowInvoiceCreationWaiting1(
    private val presenter: PackDeliveryPresenter
) : Lambda<Unit>(1), Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        val packagingId = presenter.delivery.packagingId
        val pushFilter = presenter.pushFilterFactory.create(packagingId)
        // Wait for the first matching notification while the push filter is registered
        val observer = presenter.eventBus.observe(LinkNotification::class.java)
            .filter(PackDeliveryPresenterSubscribeToInvoiceCreateNotification1(pushFilter)::invoke)
            .firstElement()
            .observeOn(presenter.schedulers.ui())
            .doOnSubscribe(PackDeliveryPresenterSubscribeToInvoiceCreateNotification2(presenter, pushFilter)::invoke)
            .doFinally(PushFilterFinallyAction(presenter, pushFilter))
            .subscribe(PackDeliveryPresenterSubscribeToInvoiceCreateNotification4(presenter)::invoke)
        // The notification handler disposes the subscription through this field.
        presenter.invoiceDisposable = observer
        presenter.addDisposable(presenter.disposables, observer)
        presenter.view().setCheckoutEnabled(true)
    }
}
