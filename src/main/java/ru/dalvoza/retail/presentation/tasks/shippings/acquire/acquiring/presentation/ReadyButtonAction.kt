/*
 * Click handler for the ready button, built by ScreenStatesMapper from a Ready state. If that
 * captured state has no scanned packages, it pushes Event.Scan to labelsConsumer using the store's
 * current Ready state, which matches the SCAN button type. Otherwise it sends Confirm to the
 * store.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStore
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation.ShippingRegistriesViewModel.Event

class ReadyButtonAction(
    private val state: ShippingRegistriesStore.State,
    private val component: ShippingRegistriesViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        val scannedPackages = (state as ShippingRegistriesStore.State.Ready).scannedPackages
        if (scannedPackages.isEmpty()) {
            val state = component.store.state
            when (state) {
                is ShippingRegistriesStore.State.Ready -> component.labelsConsumer.onNext(Event.Scan(state.scannedPackages))
                else -> Unit
            }
        } else component.store.accept(ShippingRegistriesStore.Intent.Confirm)
    }
}
