/*
 * Dagger factory that builds a new PermissionsCheck on each get call, passing it the
 * PermissionsDataSource the injected provider returns.
 */
package ru.dalvoza.domain.permissions

class PermissionsCheckFactory(
    permissionsDataSource: dagger.internal.Provider<PermissionsDataSource>
) : dagger.internal.Factory<PermissionsCheck> {
    private val provider: javax.inject.Provider<PermissionsDataSource> = permissionsDataSource

    override fun get(): PermissionsCheck {
        return PermissionsCheck(
            provider.get()
        )
    }
}
