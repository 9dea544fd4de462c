package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import delivery.InvoiceNumber
import delivery.IssuingDelivery
import delivery.PackageNumber

sealed class DeliveryIssuingAction2 {
    object InitializeAction: DeliveryIssuingAction2()
    object ConfirmAction: DeliveryIssuingAction2()
    object CancelAction: DeliveryIssuingAction2()
    object RetryAction: DeliveryIssuingAction2()
    object BackAction: DeliveryIssuingAction2()
    object RefreshAction: DeliveryIssuingAction2()
    /**
     * Carries whether the hint should be shown again next time.
     */
    data class HintClosed(val shouldBeShownNextTime: Boolean): DeliveryIssuingAction2()
    data class SendEmail(val delivery: IssuingDelivery): DeliveryIssuingAction2()
    /**
     * Keyed by invoice number, so one batch holds at most one package number per invoice.
     */
    data class PackagesScanned(val scannedPackages: Map<InvoiceNumber, PackageNumber>): DeliveryIssuingAction2()
    /**
     * Scan results are keyed by invoice number, so removal needs nothing else.
     */
    data class RemoveScanResult(val invoiceNumber: InvoiceNumber): DeliveryIssuingAction2()
}
