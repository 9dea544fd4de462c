/*
 * Address search actions: set the query, ask the user to confirm a chosen address, or mark an
 * address as chosen.
 */
package app.search

import ru.dalvoza.domain.order.FullAddressInfo

sealed class SearchAction {
    data class SetQuery(val query: String) : SearchAction()
    data class SuggestUserToConfirmChosenAddress(val address: FullAddressInfo) : SearchAction()
    object AddressChoosed : SearchAction()
}
