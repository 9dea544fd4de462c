package ru.dalvoza.data.di.common

import app.navigation.resolve.ResolvableResultHandler
import ru.dalvoza.domain.permissions.PermissionsDataSource

/**
 * What the data and domain layers need from the screen side: runtime permissions and the
 * resolution of platform errors (e.g. turning location on). The app's service locator
 * (app.di9.AppServiceLocator) provides both.
 */
interface CommonDependencies {

    fun permissionsDataSource(): PermissionsDataSource

    fun resultHandler(): ResolvableResultHandler
}
