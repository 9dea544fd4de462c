/*
 * Parcelable record of a delivery's id, invoice number, print invoice number and optional package
 * number, with parceling generated by @Parcelize.
 */
package shipment

import android.os.Parcelable
import delivery.DeliveryId
import delivery.InvoiceNumber
import delivery.PackageNumber
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShipmentDelivery(
    val id: DeliveryId,
    val invoiceNumber: InvoiceNumber,
    val invoicePrintNumber: InvoiceNumber,
    val packageNumber: PackageNumber?,
) : Parcelable
