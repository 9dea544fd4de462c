package app.shipping2

import serialization.JsonName

/**
 * All four fields are lateinit, so reading one that the JSON omitted throws
 * UninitializedPropertyAccessException.
 */
class InvoiceSummary {
    @field:JsonName("id")
    lateinit var id: String
        private set

    @field:JsonName("invoice_number")
    lateinit var invoiceNumber: String
        private set

    @field:JsonName("invoice_number_print")
    lateinit var invoicePrintNumber: String
        private set

    @field:JsonName("package_number")
    lateinit var packageNumber: String
        private set
}
