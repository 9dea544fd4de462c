/*
 * Scanner button handler: it reads the store's state at click time and, only when that state is
 * Ready, pushes Event.Scan with the currently scanned packages to labelsConsumer. In other states
 * the click does nothing.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStore
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation.ShippingRegistriesViewModel.Event

class ScannerClickRef(
    private val receiver: ShippingRegistriesViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        val state = receiver.store.state
        when (state) {
            is ShippingRegistriesStore.State.Ready -> {
                receiver.labelsConsumer.onNext(Event.Scan(state.scannedPackages))
            }
            else -> Unit
        }
    }
}
