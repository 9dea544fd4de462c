/*
 * Supplies GetCurrentLocation for injection: get builds a new use case from the location provider
 * and context the stored providers return, and the static create only wraps two providers in a
 * factory.
 */
package ru.dalvoza.location.domain

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.location.LocationProvider

class GetCurrentLocationFactory(
    locationProvider: Provider<LocationProvider>,
    context: Provider<Context>
) : Factory<GetCurrentLocation> {
    private val locationProvider: javax.inject.Provider<LocationProvider> = locationProvider
    private val context: javax.inject.Provider<Context> = context

    override fun get(): GetCurrentLocation {
        return GetCurrentLocation(locationProvider.get(), context.get())
    }

    companion object {
        /**
         * JvmStatic lets Java call create as a static method.
         */
        @JvmStatic
        fun create(
            locationProvider: Provider<LocationProvider>,
            context: Provider<Context>
        ): GetCurrentLocationFactory {
            return GetCurrentLocationFactory(locationProvider, context)
        }
    }
}
