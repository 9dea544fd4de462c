package ru.dalvoza.location.domain

import app.location2.LocationErrorResolver
import ru.dalvoza.domain.permissions.PermissionsDataSource

internal class UiAwareLocationErrorResolverFactory(permissionsDataSource: u8.g_2<PermissionsDataSource>,
                                                   errorResolverDataSource: u8.g_2<LocationErrorResolver>) : u8.c_2<UiAwareLocationErrorResolver> {
    private val permissionsProvider: P8.a_2<PermissionsDataSource> = permissionsDataSource
    private val errorResolverProvider: P8.a_2<LocationErrorResolver> = errorResolverDataSource

    /**
     * Every call builds a new resolver and reads both providers again. Instances are never shared
     * between calls.
     */
    override fun get(): UiAwareLocationErrorResolver {
        return UiAwareLocationErrorResolver(permissionsProvider.get(), errorResolverProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(permissionsDataSource: u8.g_2<PermissionsDataSource>,
                   errorResolverDataSource: u8.g_2<LocationErrorResolver>): UiAwareLocationErrorResolverFactory {
            return UiAwareLocationErrorResolverFactory(permissionsDataSource, errorResolverDataSource)
        }
    }
}
