// Stand-in for the SberPay SDK's data contract (spay.sdk is not served): the merchant's order data
// that the SDK's code in app/di10 reads, with only the members it calls.
package app.payment2

open class SPayDataContract(
    val orderNumber: String? = null,
    private val netAddSource: String? = null,
) {
    /** The merchant's order number, sent with every SDK request. */
    open fun orderNumber(): String? = orderNumber

    /** Where the payment comes from, sent with every SDK request. */
    open fun netAddSource(): String? = netAddSource

    /** The titles of the pages the SDK fetched, by address. */
    var pageTitles: Map<String, String> = emptyMap()
        private set

    open fun savePageTitles(titles: Map<String, String>) {
        pageTitles = titles
    }
}
