/*
 * Declares address suggestion search and address detail lookup, each offered in two forms: as an
 * Rx single and as a suspend function returning Result2.
 */
package app.location2

import io.reactivex.internal.operators.single.SingleSubscribeOn
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.domain.order.Suggestion

interface AddressRepository {
    fun searchAddressesRx(query: String): SingleSubscribeOn<List<Suggestion>>

    suspend fun searchAddresses(query: String): Result2<List<Suggestion>>

    fun getAddressDetailsRx(address: String): SingleSubscribeOn<FullAddressInfo>

    suspend fun getAddressDetails(address: String): Result2<FullAddressInfo>
}
