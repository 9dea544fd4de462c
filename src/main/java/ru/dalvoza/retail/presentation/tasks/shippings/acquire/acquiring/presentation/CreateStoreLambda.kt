/*
 * Builds a new shipping-registry store on every invoke in two steps: first a factory for the
 * component's shippingId, then the store from that factory.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStore

class CreateStoreLambda(
    private val component: ShippingRegistriesViewModelImpl,
) : () -> ShippingRegistriesStore {
    override fun invoke(): ShippingRegistriesStore = component.storeFactory.create(component.shippingId).let {
        it.create()
    }
}
