/*
 * Implements PermissionDeniedAlertResolver.Factory by building each resolver around a data source
 * taken from the holder.
 */
package ru.dalvoza.domain.permissions

class PermissionDeniedAlertResolverFactoryImpl(
    private val delegateFactory: PermissionDeniedAlertResolverFactoryHolder
) :
    PermissionDeniedAlertResolver.Factory {
  override fun create(permission: String, message: String): PermissionDeniedAlertResolver {
    // Fetched on every call and never cached.
    val dataSource = delegateFactory.permissionsDataSourceProvider.get()
    return PermissionDeniedAlertResolver(dataSource, permission, message)
  }
}
