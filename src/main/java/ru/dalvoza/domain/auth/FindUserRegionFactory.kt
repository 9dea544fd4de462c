/*
 * Dagger factory for FindUserRegion: it keeps the four dependency providers given to its
 * constructor and, on each get, builds a new use case from what each provider returns at that
 * moment.
 */
package ru.dalvoza.domain.auth

import javax.inject.Provider
import app.geo.DistanceCalculator
import logging.Logger2
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.location.LocationProvider
import dagger.internal.Factory
import dagger.internal.Provider as DaggerProvider

class FindUserRegionFactory(
    locationProvider: DaggerProvider<LocationProvider>,
    commonDataSource: DaggerProvider<CommonDataSource>,
    locationCalculator: DaggerProvider<DistanceCalculator>,
    qaLogger: DaggerProvider<Logger2>
) : Factory<FindUserRegion> {
    /**
     * Held as javax.inject.Provider; the constructor's Dagger Provider extends that type, so the
     * plain assignment compiles.
     */
    val locationProviderSupplier: Provider<LocationProvider>
    val commonDataSourceSupplier: Provider<CommonDataSource>
    val locationCalculatorSupplier: Provider<DistanceCalculator>
    val qaLoggerSupplier: Provider<Logger2>

    init {
        locationProviderSupplier = locationProvider
        commonDataSourceSupplier = commonDataSource
        locationCalculatorSupplier = locationCalculator
        qaLoggerSupplier = qaLogger
    }

    /**
     * Providers are queried only here, not at construction, so dependencies are resolved again for
     * each FindUserRegion.
     */
    override fun get(): FindUserRegion = FindUserRegion(
        locationProviderSupplier.get(),
        commonDataSourceSupplier.get(),
        locationCalculatorSupplier.get(),
        qaLoggerSupplier.get()
    )
}
