/*
 * Lists every action the delivery-issuing screen can dispatch as a sealed hierarchy, so a when
 * over it can be exhaustive; the objects carry no data.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import delivery.InvoiceNumber
import delivery.IssuingDelivery
import delivery.PackageNumber

sealed class DeliveryIssuingAction {
    object InitializeAction: DeliveryIssuingAction()
    object ConfirmAction: DeliveryIssuingAction()
    object CancelAction: DeliveryIssuingAction()
    object RetryAction: DeliveryIssuingAction()
    object BackAction: DeliveryIssuingAction()
    object RefreshAction: DeliveryIssuingAction()
    data class HintClosed(val shouldBeShownNextTime: Boolean): DeliveryIssuingAction()
    data class SendEmail(val delivery: IssuingDelivery): DeliveryIssuingAction()
    /**
     * Each invoice number maps to one package number, so a batch holds at most one package per
     * invoice.
     */
    data class PackagesScanned(val scannedPackages: Map<InvoiceNumber, PackageNumber>): DeliveryIssuingAction()
    data class RemoveScanResult(val invoiceNumber: InvoiceNumber): DeliveryIssuingAction()
}
