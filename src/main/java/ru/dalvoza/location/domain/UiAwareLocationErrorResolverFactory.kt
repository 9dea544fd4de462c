/*
 * Dagger-style factory that builds a UiAwareLocationErrorResolver from two providers. Each call to
 * get() asks both providers for their current values.
 */
package ru.dalvoza.location.domain

import app.location2.LocationErrorResolver
import ru.dalvoza.domain.permissions.PermissionsDataSource

internal class UiAwareLocationErrorResolverFactory(permissionsDataSource: dagger.internal.Provider<PermissionsDataSource>,
                                                   errorResolverDataSource: dagger.internal.Provider<LocationErrorResolver>) : dagger.internal.Factory<UiAwareLocationErrorResolver> {
    /**
     * This field declares the javax.inject.Provider type, so assigning the
     * dagger.internal.Provider argument compiles only because that type is a subtype of it.
     */
    private val permissionsProvider: javax.inject.Provider<PermissionsDataSource> = permissionsDataSource
    private val errorResolverProvider: javax.inject.Provider<LocationErrorResolver> = errorResolverDataSource

    /**
     * Each call builds a new resolver. Whether the two dependencies are shared between resolvers
     * is up to the providers.
     */
    override fun get(): UiAwareLocationErrorResolver {
        return UiAwareLocationErrorResolver(permissionsProvider.get(), errorResolverProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(permissionsDataSource: dagger.internal.Provider<PermissionsDataSource>,
                   errorResolverDataSource: dagger.internal.Provider<LocationErrorResolver>): UiAwareLocationErrorResolverFactory {
            return UiAwareLocationErrorResolverFactory(permissionsDataSource, errorResolverDataSource)
        }
    }
}
