/*
 * Subscribe-time hook that adds the given push filter to the presenter's registry. It ignores its
 * Disposable argument and calls addFilter on every invocation.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import io.reactivex.disposables.Disposable
import ru.dalvoza.di.PushFilterRegistry.PushFilter
import kotlin.jvm.internal.Lambda

internal class PackDeliveryPresenterSubscribeToInvoiceCreateNotification2(
    private val presenter: PackDeliveryPresenter,
    private val pushFilter: PushFilter
) : Lambda<Unit>(1), Function1<Disposable, Unit> {
    override fun invoke(it: Disposable) {
        presenter.pushFilterRegistry.addFilter(pushFilter)
    }
}
