// Stand-in for the SberPay SDK's data contract (spay.sdk is not served): the merchant's order data
// that the SDK's code in app/di10 reads, with only the members it calls.
package app.payment2

import kotlinx.coroutines.flow.filterNotNull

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

    private val orderScreenData = kotlinx.coroutines.flow.MutableStateFlow<spay.sdk.domain.model.response.OrderScreenDataResponse?>(null)

    /** The order screen's data, once the SDK has loaded it. */
    fun orderDataFlow(): kotlinx.coroutines.flow.Flow<spay.sdk.domain.model.response.OrderScreenDataResponse> =
        orderScreenData.filterNotNull()

    open fun setOrderScreenData(data: spay.sdk.domain.model.response.OrderScreenDataResponse) {
        orderScreenData.value = data
    }
}
