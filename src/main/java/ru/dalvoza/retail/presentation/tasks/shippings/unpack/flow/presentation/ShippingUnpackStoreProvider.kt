/*
 * Creates the unpack store by getting a factory from the component's store factory and passing it
 * the package from the component's arguments. Both must be available on the component before this
 * is invoked.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation

import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.ShippingUnpackStore

internal class ShippingUnpackStoreProvider(
    private val component: ShippingUnpackViewModelImpl,
) : () -> ShippingUnpackStore {

    override fun invoke(): ShippingUnpackStore =
        component.storeFactory.storeFactory().create(
            pkg = component.arguments.pkg,
        )
}
