/*
 * Holds the PermissionsDataSource provider so PermissionDeniedResolverFactoryImpl can get a data
 * source each time it makes a resolver; create only wraps the constructor.
 */
package ru.dalvoza.domain.permissions

class PermissionDelegateFactory(
    permissionsDataSource: dagger.internal.Provider<PermissionsDataSource>
) {
    val provider: javax.inject.Provider<PermissionsDataSource> = permissionsDataSource

    companion object {
        @JvmStatic
        fun create(permissionsDataSource: dagger.internal.Provider<PermissionsDataSource>): PermissionDelegateFactory {
            return PermissionDelegateFactory(permissionsDataSource)
        }
    }
}
