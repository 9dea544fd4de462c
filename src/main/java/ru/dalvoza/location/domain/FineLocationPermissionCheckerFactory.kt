/*
 * Builds FineLocationPermissionChecker for injection: each get wraps whatever the stored provider
 * returns in a new checker, and the static create only forwards its provider to the constructor.
 */
package ru.dalvoza.location.domain

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.domain.permissions.PermissionsDataSource

class FineLocationPermissionCheckerFactory(
    permissionsDataSource: Provider<PermissionsDataSource>
) : Factory<FineLocationPermissionChecker> {
    /**
     * The dagger provider is assigned to the javax.inject type without a cast, so it must be its
     * subtype.
     */
    private val permissionsDataSource: javax.inject.Provider<PermissionsDataSource> = permissionsDataSource

    override fun get(): FineLocationPermissionChecker {
        return FineLocationPermissionChecker(permissionsDataSource.get())
    }

    companion object {
        @JvmStatic
        fun create(permissionsDataSource: Provider<PermissionsDataSource>): FineLocationPermissionCheckerFactory {
            return FineLocationPermissionCheckerFactory(permissionsDataSource)
        }
    }
}
