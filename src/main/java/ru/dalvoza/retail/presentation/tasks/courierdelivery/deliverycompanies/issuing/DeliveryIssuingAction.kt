package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import delivery.InvoiceNumber
import delivery.PackageNumber
import ru.dalvoza.domain.task.courierdelivery.Registry

sealed class DeliveryIssuingAction {
    object Start : DeliveryIssuingAction()
    object Close : DeliveryIssuingAction()
    data class UploadRegistryPhoto(val registry: Registry) : DeliveryIssuingAction()
    /**
     * Both maps are keyed by invoice number, so each invoice holds at most one package.
     */
    data class ScanPackages(
        val invoices: Map<InvoiceNumber, PackageNumber>,
        val scannedPackages: Map<InvoiceNumber, PackageNumber>,
    ) : DeliveryIssuingAction()

    object Confirm : DeliveryIssuingAction()
}
