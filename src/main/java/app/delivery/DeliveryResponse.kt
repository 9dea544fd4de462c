/*
 * One delivery row from the courier listing endpoints of DeliveryApi. It holds an id, an invoice
 * PDF link, two invoice numbers and an optional package number.
 */
package app.delivery

import delivery.DeliveryId
import delivery.InvoiceNumber
import delivery.PackageNumber
import com.google.gson.annotations.SerializedName

/**
 * The property names differ from the JSON keys: invoice holds the PDF URL, invoice_number holds
 * the human-readable number, and invoice_number_print fills invoiceNumber.
 */
internal class DeliveryResponse(
    @SerializedName("id") val id: String,
    @SerializedName("invoice") val invoicePdfUrl: String,
    @SerializedName("invoice_number") val invoiceNumberHumanReadable: String,
    @SerializedName("invoice_number_print") val invoiceNumber: String,
    @SerializedName("package_number") val packageNumber: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryResponse) return false
        if (id != other.id) return false
        if (invoicePdfUrl != other.invoicePdfUrl) return false
        if (invoiceNumberHumanReadable != other.invoiceNumberHumanReadable) return false
        if (invoiceNumber != other.invoiceNumber) return false
        if (packageNumber != other.packageNumber) return false
        return true
    }

    override fun hashCode(): Int {
        val result = id.hashCode() * 31
        val withUrl = (result + invoicePdfUrl.hashCode()) * 31
        val withReadable = (withUrl + invoiceNumberHumanReadable.hashCode()) * 31
        val withInvoice = (withReadable + invoiceNumber.hashCode()) * 31
        return withInvoice + (packageNumber?.hashCode() ?: 0)
    }

    /**
     * id, invoiceNumber and packageNumber print through the DeliveryId, InvoiceNumber and
     * PackageNumber wrappers, while the PDF link and the readable number print raw.
     */
    override fun toString(): String {
        val builder = StringBuilder("DeliveryResponse(id=").append(DeliveryId(id).toString())
            .append(", invoicePdfUrl=").append(invoicePdfUrl).append(", invoiceNumberHumanReadable=")
            .append(invoiceNumberHumanReadable).append(", invoiceNumber=").append(InvoiceNumber(invoiceNumber).toString())
            .append(", packageNumber=")
        // Copied into a local so the null check smart-casts, and a null package number prints as
        // the literal null.
        val packageNumber = this.packageNumber
        return builder.append(if (packageNumber == null) "null" else PackageNumber(packageNumber).toString())
            .append(')').toString()
    }
}
