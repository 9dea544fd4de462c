/*
 * Acts as a preconditions checker whose check asks the permissions data source for fine location
 * permission and returns that request's Completable unchanged.
 */
package ru.dalvoza.location.domain

import android.Manifest
import io.reactivex.Completable
import preconditions.PreconditionsChecker
import ru.dalvoza.domain.permissions.PermissionsDataSource

class FineLocationPermissionChecker(private val permissionsDataSource: PermissionsDataSource) :
    PreconditionsChecker {

    override fun check(): Completable {
        return permissionsDataSource.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

}
