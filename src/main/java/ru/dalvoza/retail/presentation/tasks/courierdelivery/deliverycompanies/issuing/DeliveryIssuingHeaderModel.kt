/*
 * Epoxy model for the issuing list header; it inflates item_delivery_issuing_header, binds it
 * through the generated view binding and carries no data.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import android.view.View
import app.epoxy.binding.BindingEpoxyModel
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.ItemDeliveryIssuingHeaderBinding

class DeliveryIssuingHeaderModel : BindingEpoxyModel<ItemDeliveryIssuingHeaderBinding>() {

    init {
        // The constant id keeps the header the same model across rebuilds.
        id("header")
    }

    override fun getDefaultLayout(): Int = R.layout.item_delivery_issuing_header

    override fun bindingFactory(): (View) -> ItemDeliveryIssuingHeaderBinding = ItemDeliveryIssuingHeaderBinding::bind
}
