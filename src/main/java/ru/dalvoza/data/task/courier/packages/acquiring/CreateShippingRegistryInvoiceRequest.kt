/*
 * Request item pairing one invoice number with one package number, serialized by Gson as
 * invoice_number and package_number.
 */
package ru.dalvoza.data.task.courier.packages.acquiring

import com.google.gson.annotations.SerializedName
import delivery.InvoiceNumber
import delivery.PackageNumber

data class CreateShippingRegistryInvoiceRequest(
    @SerializedName("invoice_number")
    val invoice: InvoiceNumber,
    @SerializedName("package_number")
    val packageNumber: PackageNumber,
)
