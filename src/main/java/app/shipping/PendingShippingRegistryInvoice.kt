/*
 * Pairs an invoice number with its package number; a plain data class, not Parcelable.
 */
package app.shipping

import delivery.InvoiceNumber
import delivery.PackageNumber

data class PendingShippingRegistryInvoice(
    val invoiceNumber: InvoiceNumber,
    val packageNumber: PackageNumber
)
