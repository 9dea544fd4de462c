/*
 * Converts the store's one-off labels into component intents. A created registry becomes an
 * ItemRemoved carrying the registry id's value, and completion becomes Close. In both cases the
 * label yields a single-element list.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation

import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.ShippingUnpackStore
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.ShippingUnpackComponent.Intent

internal object ShippingUnpackLabelMapper : (ShippingUnpackStore.Label) -> List<Intent> {

    override fun invoke(label: ShippingUnpackStore.Label): List<Intent> =
        when (label) {
            is ShippingUnpackStore.Label.RegistryCreated ->
                listOf(
                    Intent.ItemRemoved(id = label.id.value)
                )

            ShippingUnpackStore.Label.Completed ->
                listOf(
                    Intent.Close
                )
        }
}
