package ru.dalvoza.data.task.courierdelivery

import app.delivery.DeliveryResponse
import delivery.IssuingDelivery

internal object DeliveriesMapper : Function1<List<DeliveryResponse>, List<IssuingDelivery>> {

    /**
     * Produces one issuing delivery per response, in the same order, so an empty list stays empty.
     * cartSetId is taken from packageNumber.
     */
    override fun invoke(deliveries: List<DeliveryResponse>): List<IssuingDelivery> =
        deliveries.map { delivery ->
            IssuingDelivery(
                id = delivery.id,
                invoicePdfUrl = delivery.invoicePdfUrl,
                invoiceNumberHumanReadable = delivery.invoiceNumberHumanReadable,
                invoiceNumber = delivery.invoiceNumber,
                cartSetId = delivery.packageNumber,
            )
        }
}
