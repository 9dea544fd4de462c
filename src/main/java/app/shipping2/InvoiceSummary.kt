/*
 * Gson model of an invoice with four lateinit strings that Gson fills by reflection. A key missing
 * from the JSON leaves its field unset, and reading it throws
 * UninitializedPropertyAccessException.
 */
package app.shipping2

import com.google.gson.annotations.SerializedName

class InvoiceSummary {
    @field:SerializedName("id")
    lateinit var id: String
        private set

    @field:SerializedName("invoice_number")
    lateinit var invoiceNumber: String
        private set

    @field:SerializedName("invoice_number_print")
    lateinit var invoicePrintNumber: String
        private set

    @field:SerializedName("package_number")
    lateinit var packageNumber: String
        private set
}
