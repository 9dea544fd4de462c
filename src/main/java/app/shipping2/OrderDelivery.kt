package app.shipping2

import serialization.JsonName

class OrderDelivery {
    @field:JsonName("id")
    lateinit var id: String
        private set

    /**
     * The JSON key here is number, unlike InvoiceSummary's invoice_number.
     */
    @field:JsonName("number")
    lateinit var invoiceNumber: String
        private set

    @field:JsonName("invoice_number_print")
    lateinit var invoicePrintNumber: String
        private set

    /**
     * The only nullable field besides state; deliveries may lack a package number.
     */
    @field:JsonName("package_number")
    var packageNumber: String? = null
        private set

    @field:JsonName("state")
    private var state: String? = null
}
