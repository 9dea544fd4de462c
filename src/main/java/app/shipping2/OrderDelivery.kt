/*
 * Gson model of one order delivery, where the JSON key number fills invoiceNumber. packageNumber
 * may be null, but a missing id, number or invoice_number_print throws when read.
 */
package app.shipping2

import com.google.gson.annotations.SerializedName

class OrderDelivery {
    @field:SerializedName("id")
    lateinit var id: String
        private set

    @field:SerializedName("number")
    lateinit var invoiceNumber: String
        private set

    @field:SerializedName("invoice_number_print")
    lateinit var invoicePrintNumber: String
        private set

    @field:SerializedName("package_number")
    var packageNumber: String? = null
        private set

    @field:SerializedName("state")
    private var state: String? = null
}
