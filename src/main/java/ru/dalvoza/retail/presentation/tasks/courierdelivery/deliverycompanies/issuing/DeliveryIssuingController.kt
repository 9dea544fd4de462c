/*
 * Turns a list of issuing rows into Epoxy models, one per row in list order: the header marker
 * becomes a header model and each delivery item becomes an IssuingDeliveryModel built from that
 * item.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import com.airbnb.epoxy.TypedEpoxyController

class DeliveryIssuingController : TypedEpoxyController<List<DeliveryIssuingListItem>>() {

    override fun buildModels(data: List<DeliveryIssuingListItem>) {
        data.forEach {
            when (it) {
                is DeliveryIssuingListItem.HeaderItem -> add(DeliveryIssuingHeaderModel())
                is DeliveryIssuingListItem.IssuingDeliveryItem -> add(IssuingDeliveryModel(it))
            }
        }
    }
}
