/*
 * Supplies ResolveLocationIssuesOnUi for injection. The constructor keeps six providers, one per
 * dependency of that class, and get resolves every one of them in constructor order, building a
 * new ResolveLocationIssuesOnUi on each call. The static create only forwards its arguments to the
 * constructor, giving Java or generated code a factory method with the same parameter order.
 */
package ru.dalvoza.location.domain

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.domain.permissions.FineLocationPermissionErrorResolver
import ru.dalvoza.domain.permissions.PermissionDeniedResolver
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.location.LocationProvider

class ResolveLocationIssuesOnUiFactory(
    locationProvider: Provider<LocationProvider>,
    permissionsDataSource: Provider<PermissionsDataSource>,
    permissionsPreconditionsChecker: Provider<FineLocationPermissionChecker>,
    uiAwarePermissionErrorResolver: Provider<FineLocationPermissionErrorResolver>,
    uiAwareLocationErrorResolver: Provider<UiAwareLocationErrorResolver>,
    neverAskResolver: Provider<PermissionDeniedResolver.PermissionDeniedResolverFactory>
) : Factory<ResolveLocationIssuesOnUi> {
    /**
     * Each field holds the dagger provider under the javax.inject Provider type; these plain
     * assignments compile only because the dagger type is its subtype.
     */
    private val locationProvider: javax.inject.Provider<LocationProvider> = locationProvider
    private val permissionsDataSource: javax.inject.Provider<PermissionsDataSource> = permissionsDataSource
    private val permissionsPreconditionsChecker: javax.inject.Provider<FineLocationPermissionChecker> =
        permissionsPreconditionsChecker
    private val uiAwarePermissionErrorResolver: javax.inject.Provider<FineLocationPermissionErrorResolver> =
        uiAwarePermissionErrorResolver
    private val uiAwareLocationErrorResolver: javax.inject.Provider<UiAwareLocationErrorResolver> =
        uiAwareLocationErrorResolver

    @Suppress("UNCHECKED_CAST")
    private val neverAskResolver: javax.inject.Provider<PermissionDeniedResolver.PermissionDeniedResolverFactory> =
        neverAskResolver as javax.inject.Provider<PermissionDeniedResolver.PermissionDeniedResolverFactory>

    /**
     * Each call invokes get on all six providers once, so whether instances are shared or fresh
     * depends on those providers, not on this factory.
     */
    override fun get(): ResolveLocationIssuesOnUi {
        // Arguments follow the constructor's parameter order: location provider, permissions data
        // source, precondition checker, permission error resolver, location error resolver,
        // never-ask resolver factory.
        return ResolveLocationIssuesOnUi(
            locationProvider.get(),
            permissionsDataSource.get(),
            permissionsPreconditionsChecker.get(),
            uiAwarePermissionErrorResolver.get(),
            this.uiAwareLocationErrorResolver.get(),
            neverAskResolver.get()
        )
    }

    companion object {
        /**
         * JvmStatic exposes create to Java callers as a static method.
         */
        @JvmStatic
        fun create(
            locationProvider: Provider<LocationProvider>,
            permissionsDataSource: Provider<PermissionsDataSource>,
            permissionsPreconditionsChecker: Provider<FineLocationPermissionChecker>,
            uiAwarePermissionErrorResolver: Provider<FineLocationPermissionErrorResolver>,
            uiAwareLocationErrorResolver: Provider<UiAwareLocationErrorResolver>,
            neverAskResolver: Provider<PermissionDeniedResolver.PermissionDeniedResolverFactory>
        ): ResolveLocationIssuesOnUiFactory {
            // Passes the six providers through in the same order the constructor takes them.
            return ResolveLocationIssuesOnUiFactory(
                locationProvider,
                permissionsDataSource,
                permissionsPreconditionsChecker,
                uiAwarePermissionErrorResolver,
                uiAwareLocationErrorResolver,
                neverAskResolver
            )
        }
    }
}
