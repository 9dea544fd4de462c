/*
 * Use case that sends a GeoPoint to the common data source and maps the reply into a
 * FullAddressInfo.
 */
package ru.dalvoza.geocoder.domain

import app.geo.GeoPoint
import io.reactivex.Single
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.FullAddressInfo
import usecase.UseCase

class ReverseGeocode(val commonDataSource: CommonDataSource) :
    UseCase<@JvmSuppressWildcards GeoPoint, @JvmSuppressWildcards Single<FullAddressInfo>>() {

    override fun execute(params: GeoPoint): Single<FullAddressInfo> {
        // cast fails the Single with ClassCastException if the emitted value is not a
        // GeocodeResult.
        return commonDataSource.saveAddress(params).cast(GeocodeResult::class.java).map {
            // Both string fields get the same address, and both boolean fields get the same
            // hasHouse.
            FullAddressInfo(
                it.address,
                it.address,
                it.hasHouse,
                it.hasHouse,
                params
            )
        }
    }
}
