/*
 * Use case that turns a text query into a single emission of address suggestions fetched from the
 * address repository.
 */
package ru.dalvoza.geocoder.domain

import app.location2.AddressRepository as AddressesDataSource
import io.reactivex.Single
import ru.dalvoza.domain.order.Suggestion
import usecase.UseCase

class AddressSearch(val addressesDataSource: AddressesDataSource) :
    UseCase <@JvmSuppressWildcards AddressSearch.Params,
            @JvmSuppressWildcards Single<List<Suggestion>>>() {


    data class Params(
        val query: String
    )

    override fun execute(params: Params): Single<List<Suggestion>> {
        // A blank query yields an empty list without asking the data source
        return Single.defer {
            if (params.query.isNotBlank())
                addressesDataSource.searchAddressesRx(params.query) else Single.just(emptyList<Suggestion>())
        }
    }
}
