/*
 * Declares the closed set of events the delivery issuing flow reacts to, from Start through
 * package scanning, registry photo upload and confirmation, so a when over them can be exhaustive.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import delivery.InvoiceNumber
import delivery.PackageNumber
import ru.dalvoza.domain.task.courierdelivery.Registry

sealed class DeliveryIssuingEvent {
    object Start : DeliveryIssuingEvent()
    object Close : DeliveryIssuingEvent()
    data class UploadRegistryPhoto(val registry: Registry) : DeliveryIssuingEvent()
    /**
     * Both maps are keyed by invoice number and hold package numbers.
     */
    data class ScanPackages(
        val invoices: Map<InvoiceNumber, PackageNumber>,
        val scannedPackages: Map<InvoiceNumber, PackageNumber>,
    ) : DeliveryIssuingEvent()

    object Confirm : DeliveryIssuingEvent()
    object NotAllPackagesScanned : DeliveryIssuingEvent()
    object EmailSent : DeliveryIssuingEvent()
}
