/*
 * Module-internal contract whose getState returns the unpack view model's Factory, imported under
 * another name.
 */
package app.shipping.unpack

import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.ShippingUnpackViewModelImpl as ShippingUnpackComponentImpl

internal interface ShippingUnpackProvider {
    fun getState(): ShippingUnpackComponentImpl.Factory
}
