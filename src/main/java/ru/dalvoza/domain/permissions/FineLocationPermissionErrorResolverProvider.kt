/*
 * Builds a new FineLocationPermissionErrorResolver on each get() and pulls its data source from
 * the injected provider at that moment.
 */
package ru.dalvoza.domain.permissions

import javax.inject.Provider

class FineLocationPermissionErrorResolverProvider (
  private val permissionsDataSourceProvider: Provider<PermissionsDataSource>
) : Provider<FineLocationPermissionErrorResolver> {


  override fun get(): FineLocationPermissionErrorResolver = FineLocationPermissionErrorResolver(permissionsDataSourceProvider.get())

  companion object {
    // Only wraps the given provider, so no data source is fetched until get() is called.
    fun create(permissionsDataSourceProvider: Provider<PermissionsDataSource>): FineLocationPermissionErrorResolverProvider = FineLocationPermissionErrorResolverProvider(permissionsDataSourceProvider)
  }
}
