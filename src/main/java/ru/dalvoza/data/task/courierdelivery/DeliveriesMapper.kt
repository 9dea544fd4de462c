package ru.dalvoza.data.task.courierdelivery

import app.delivery.DeliveryResponse
import delivery.DeliveryId
import delivery.InvoiceNumber
import delivery.IssuingDelivery
import delivery.PackageNumber

internal object DeliveriesMapper : Function1<List<DeliveryResponse>, List<IssuingDelivery>> {

    /**
     * Produces one issuing delivery per response, in the same order, so an empty list stays empty.
     * The package number is wrapped as PackageNumber when present.
     */
    override fun invoke(deliveries: List<DeliveryResponse>): List<IssuingDelivery> =
        deliveries.map { delivery ->
            IssuingDelivery(
                id = DeliveryId(delivery.id),
                invoicePdfUrl = delivery.invoicePdfUrl,
                invoiceNumberHumanReadable = delivery.invoiceNumberHumanReadable,
                invoiceNumber = InvoiceNumber(delivery.invoiceNumber),
                packageNumber = delivery.packageNumber?.let { PackageNumber(it) },
            )
        }

    fun toDomain(response: List<app.delivery.DeliveryResponse>) = invoke(response)
}
