/*
 * Builds a new RequestPermissionUseCase on every get() and pulls its data source and
 * denied-resolver factory from the injected providers when get() runs.
 */
package ru.dalvoza.domain.permissions

import javax.inject.Provider

class RequestPermissionUseCaseProvider(
    private val permissionsDataSourceProvider: Provider<PermissionsDataSource>,
    private val neverAskPermissionErrorResolverFactoryProvider: Provider<PermissionDeniedResolver.PermissionDeniedResolverFactory>
) : Provider<RequestPermissionUseCase> {
    override fun get(): RequestPermissionUseCase {
        // Named arguments tie each value to its constructor parameter, whatever the order.
        return RequestPermissionUseCase(
            permissionsDataSource = permissionsDataSourceProvider.get(),
            neverAskPermissionErrorResolverFactory = neverAskPermissionErrorResolverFactoryProvider.get()
        )
    }
}
