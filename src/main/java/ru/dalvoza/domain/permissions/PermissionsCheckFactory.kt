package ru.dalvoza.domain.permissions

class PermissionsCheckFactory(
    permissionsDataSource: u8.g_2<PermissionsDataSource>
) : u8.c_2<PermissionsCheck> {
    private val provider: P8.a_2<PermissionsDataSource> = permissionsDataSource

    /**
     * Builds a new PermissionsCheck per call, reading the provider each time.
     */
    override fun get(): PermissionsCheck {
        return PermissionsCheck(
            provider.get()
        )
    }
}
