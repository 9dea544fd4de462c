/*
 * Builds a new ResolvePermissionOnUiUseCase on every get() and pulls each of its four dependencies
 * from its own injected provider when get() runs.
 */
package ru.dalvoza.domain.permissions

import javax.inject.Provider

class ResolvePermissionOnUiUseCaseProvider(
  private val permissionsDataSourceProvider: Provider<PermissionsDataSource>,
  private val uiAwarePermissionErrorResolverProvider: Provider<FineLocationPermissionErrorResolver>,
  private val permissionDeniedAlertResolverFactoryProvider : Provider<PermissionDeniedAlertResolver.Factory> ,
  private val neverAskResolverFactoryProvider: Provider<PermissionDeniedResolver.PermissionDeniedResolverFactory>
  ) : Provider<ResolvePermissionOnUiUseCase> {

  /**
   * The arguments are positional, so they must keep the constructor's order: data source,
   * fine-location resolver, alert factory, never-ask factory.
   */
  override fun get(): ResolvePermissionOnUiUseCase = ResolvePermissionOnUiUseCase(
    permissionsDataSourceProvider.get(),
    uiAwarePermissionErrorResolverProvider.get(),
    permissionDeniedAlertResolverFactoryProvider.get(),
    neverAskResolverFactoryProvider.get())
}
