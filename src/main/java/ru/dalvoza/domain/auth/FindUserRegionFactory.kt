package ru.dalvoza.domain.auth

import javax.inject.Provider as a_2
import app.geo.DistanceCalculator
import logging.Logger2
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.location.LocationProvider
import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2

/**
 * Each dependency is kept as a supplier rather than resolved at construction.
 */
class FindUserRegionFactory(
    locationProvider: g_2<LocationProvider>,
    commonDataSource: g_2<CommonDataSource>,
    locationCalculator: g_2<DistanceCalculator>,
    qaLogger: g_2<Logger2>
) : c_2<FindUserRegion> {
    val locationProviderSupplier: a_2<LocationProvider>
    val commonDataSourceSupplier: a_2<CommonDataSource>
    val locationCalculatorSupplier: a_2<DistanceCalculator>
    val qaLoggerSupplier: a_2<Logger2>

    init {
        locationProviderSupplier = locationProvider
        commonDataSourceSupplier = commonDataSource
        locationCalculatorSupplier = locationCalculator
        qaLoggerSupplier = qaLogger
    }

    /**
     * Every call builds a new FindUserRegion, asking each supplier for its dependency at that
     * moment.
     */
    override fun get(): FindUserRegion = FindUserRegion(
        locationProviderSupplier.get(),
        commonDataSourceSupplier.get(),
        locationCalculatorSupplier.get(),
        qaLoggerSupplier.get()
    )
}
