/*
 * Runs one deferred presenter call. The presenter is passed untyped, and kind picks its type.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import functions.RunAction
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryPresenter

/**
 * Deferred presenter callback: [kind] 0 targets a [DeliveryIssuingScannerPresenter],
 * any other value a [PackDeliveryPresenter].
 */
class PresenterTask(private val targetDispatcher: Any, private val kind: Int) : RunAction {

    override fun run() {
        when (kind) {
            // targetDispatcher must match kind, or the unchecked cast throws ClassCastException.
            0 -> (targetDispatcher as DeliveryIssuingScannerPresenter).view.showLoading(false)
            else -> (targetDispatcher as PackDeliveryPresenter).let {
                it.scanner.submit(it.codes)
            }
        }
    }

}
