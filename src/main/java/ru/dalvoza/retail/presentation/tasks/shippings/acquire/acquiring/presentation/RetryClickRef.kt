/*
 * Retry handler for the error screen: it sends Submit, which the store acts on only in Error,
 * restoring the previous state and re-running Init.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStore

class RetryClickRef(
    private val receiver: ShippingRegistriesViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        receiver.store.accept(ShippingRegistriesStore.Intent.Submit)
    }
}
