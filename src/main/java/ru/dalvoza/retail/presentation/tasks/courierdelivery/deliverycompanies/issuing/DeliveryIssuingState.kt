/*
 * Models the issuing screen as a sealed set of states: loading, idle, ready, and two error states
 * that keep the state they replaced. ReadyState holds the deliveries with the scanned and emailed
 * sets, and derives its flags and per-delivery rows from them.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import delivery.DeliveryId
import delivery.InvoiceNumber
import delivery.IssuingDelivery
import delivery.PackageNumber
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.PersistentSet

sealed class DeliveryIssuingState {
    object LoadingState : DeliveryIssuingState()

    data class ReadyState(
        val rawDeliveries: List<IssuingDelivery>,
        val scannedPackages: PersistentMap<InvoiceNumber, PackageNumber>,
        val sentEmailsDeliveries: PersistentSet<DeliveryId>
    ) : DeliveryIssuingState() {
        /**
         * These values are computed once when the instance is built, and copy() builds a new
         * instance, so they follow every change.
         */
        val hasDeliveries = rawDeliveries.isNotEmpty()
        /**
         * An empty delivery list gives true, since all over no elements is true; hasDeliveries
         * tells that case apart.
         */
        val allScanned = rawDeliveries.all { delivery ->
            scannedPackages.containsKey(delivery.invoiceNumber)
        }
        val anyScanned = rawDeliveries.any { delivery ->
            scannedPackages.containsKey(delivery.invoiceNumber)
        }
        /**
         * Counts map entries, not matched deliveries: 2 deliveries with 3 scanned invoices give 3.
         */
        val scannedCount = scannedPackages.size
        val items = rawDeliveries.map { delivery ->
            IssuingDeliveryState(
                delivery = delivery,
                scannedPackageNumber = scannedPackages[delivery.invoiceNumber],
                isScanned = scannedPackages.containsKey(delivery.invoiceNumber),
                isEmailSent = sentEmailsDeliveries.contains(delivery.id)
            )
        }
    }

    data class ErrorState(val previousState: DeliveryIssuingState, val error: Throwable) :
        DeliveryIssuingState()

    /**
     * Unlike ErrorState, this one can only wrap a ReadyState.
     */
    data class RegistryErrorState(val previousState: ReadyState, val error: Throwable) :
        DeliveryIssuingState()

    object IdleState : DeliveryIssuingState()
}
