/*
 * Implements AddressRepository on top of AddressesApi, giving each lookup as an Rx version and a
 * coroutine version. Rx versions pass the API Single through network.execute and subscribe it on
 * the io scheduler. Coroutine versions run inside safeApiCallOn with dispatchers and yield
 * Result2.
 */
package ru.dalvoza.data.addresses

import io.reactivex.internal.operators.single.SingleSubscribeOn
import app.location2.AddressRepository
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.network.callAdapter.safeApiCallOn
import ru.dalvoza.data.order.toDomainAddress
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.domain.order.Suggestion

class AddressesRepository(
    val dispatchers: RxHolder,
    val network: NetworkClient2,
    val addressesApi: AddressesApi,
    val schedulers: SchedulerProvider
        ) : AddressRepository {

    /**
     * Each SuggestedAddress becomes one Suggestion from its name and unrestrictedName, so the list
     * keeps its length and order.
     */
    override fun searchAddressesRx(query: String) = SingleSubscribeOn(
        network.execute(addressesApi.suggest(query))
            .map { it. map { Suggestion(it.name, it.unrestrictedName) }},
        schedulers.ioScheduler
    )

    override suspend fun searchAddresses(query: String): Result2<List<Suggestion>> = safeApiCallOn(dispatchers) {
        addressesApi.suggestNew(query).map { Suggestion(it.name, it.unrestrictedName) }
    }

    override fun getAddressDetailsRx(address: String): SingleSubscribeOn<FullAddressInfo> {
        return SingleSubscribeOn(network.execute(addressesApi.suggestChecked(address))
            .map {
                // first() throws on an empty list, so a reply with no matches fails the Single.
                try{
                    it.first().toDomainAddress()
                }catch (e: Exception){
                    throw RuntimeException("No suggestions for address: $address", e)
                }

            },
            schedulers.ioScheduler
        )
    }

    override suspend fun getAddressDetails(address: String): Result2<FullAddressInfo> = safeApiCallOn(dispatchers) {
        val suggestions = addressesApi.suggestCheckedNew(address)
        try {
            // Only the mapping of the response is inside the try, so network errors and
            // cancellation keep their own type.
            suggestions.first().toDomainAddress()
        }catch (e: Exception){
            // An empty reply therefore ends the safeApiCallOn block with this exception rather
            // than a value.
            throw RuntimeException("No suggestions for address: $address", e)
        }
    }
}
