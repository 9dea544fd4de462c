package ru.dalvoza.presentation.shops.about_new.domain

import app.geo.GeoPoint
import io.reactivex.Single
import ru.dalvoza.domain.LocationRepository
import ru.dalvoza.domain.shop.Shop

/** The shop sheet's data: how far the user is from a shop. */
class ShopInteractor(private val locationRepository: LocationRepository) {

    /**
     * Metres from the device's location (else [fallbackLocation], when given) to [shop]; fails when
     * neither is known.
     */
    fun distanceTo(shop: Shop, fallbackLocation: GeoPoint?): Single<Double> =
        locationRepository.getCurrentLocation()
            .onErrorResumeNext { error: Throwable ->
                if (fallbackLocation != null) Single.just(fallbackLocation) else Single.error(error)
            }
            .map { it.distanceTo(shop.location) }
}
