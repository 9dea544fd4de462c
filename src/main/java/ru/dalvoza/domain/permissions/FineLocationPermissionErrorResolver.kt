/*
 * Handles a PermissionNotGrantedException by asking the data source for the fine-location
 * permission, whichever permission the exception names.
 */
package ru.dalvoza.domain.permissions

import android.Manifest
import io.reactivex.Completable
import ru.dalvoza.domain.device.permissions.error.PermissionNotGrantedException

class FineLocationPermissionErrorResolver (dataSource: PermissionsDataSource) : PermissionErrorResolver<PermissionNotGrantedException>(PermissionNotGrantedException::class.java) {

    private val dataSource : PermissionsDataSource = dataSource


  /**
   * The exception's contents are never read, and the Completable returned by the request becomes
   * the result as it is.
   */
  override fun handlePermissionError(permissionType: PermissionNotGrantedException): Completable = dataSource.
    requestSinglePermission( Manifest.permission.ACCESS_FINE_LOCATION)
}
