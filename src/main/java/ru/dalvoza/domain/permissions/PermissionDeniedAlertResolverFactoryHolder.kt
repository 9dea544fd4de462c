/*
 * Holds only the data-source provider that PermissionDeniedAlertResolverFactoryImpl reads on each
 * create().
 */
package ru.dalvoza.domain.permissions

import javax.inject.Provider

class PermissionDeniedAlertResolverFactoryHolder (val permissionsDataSourceProvider: Provider<PermissionsDataSource>) {
 }
