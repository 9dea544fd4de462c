/*
 * One display row that ReadyState builds: a delivery with its scanned package, scan flag and email
 * flag.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import delivery.IssuingDelivery
import delivery.PackageNumber

data class IssuingDeliveryState(
    val delivery: IssuingDelivery,
    val scannedPackageNumber: PackageNumber?,
    val isScanned: Boolean,
    val isEmailSent: Boolean
)
