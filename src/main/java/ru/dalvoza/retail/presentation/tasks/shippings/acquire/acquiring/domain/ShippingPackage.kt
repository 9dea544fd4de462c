/*
 * A value holder for an invoice number, its printable form and a package number. Its equals,
 * hashCode and toString are written by hand and use all three fields, the way a data class would.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain

import delivery.InvoiceNumber
import delivery.PackageNumber

public class ShippingPackage(
  public val humanReadableInvoiceNumber: InvoiceNumber,
  public val invoiceNumber: InvoiceNumber,
  public val packageNumber: PackageNumber,
) {
  /**
   * Two packages are equal only if the other object is a ShippingPackage and all three fields
   * match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ShippingPackage) {
      return false
    }
    if (humanReadableInvoiceNumber != other.humanReadableInvoiceNumber) {
      return false
    }
    if (invoiceNumber != other.invoiceNumber) {
      return false
    }
    if (packageNumber != other.packageNumber) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // The field hashes h1, h2 and h3 are combined as 961*h1 + 31*h2 + h3, and overflow wraps
    // within Int.
    var result = humanReadableInvoiceNumber.hashCode()
    result = 31 * result + invoiceNumber.hashCode()
    result = 31 * result + packageNumber.hashCode()
    return result
  }

  override fun toString(): String {
    return "ShippingPackage(humanReadableInvoiceNumber=$humanReadableInvoiceNumber, invoiceNumber=$invoiceNumber" +
      ", packageNumber=$packageNumber)"
  }
}
