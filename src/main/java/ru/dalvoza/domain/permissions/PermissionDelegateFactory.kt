package ru.dalvoza.domain.permissions

class PermissionDelegateFactory(
    permissionsDataSource: u8.g_2<PermissionsDataSource>
) {
    /**
     * Public so PermissionDeniedResolverFactoryImpl can read it; get() is called per resolver
     * created.
     */
    val provider: P8.a_2<PermissionsDataSource> = permissionsDataSource

    companion object {
        @JvmStatic
        fun create(permissionsDataSource: u8.g_2<PermissionsDataSource>): PermissionDelegateFactory {
            return PermissionDelegateFactory(permissionsDataSource)
        }
    }
}
