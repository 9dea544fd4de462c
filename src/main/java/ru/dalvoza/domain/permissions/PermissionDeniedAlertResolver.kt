/*
 * Handles a PermissionDeniedException for one permission fixed at construction by calling
 * checkPermissionWithMessage with the constructor's message. Instances come from the nested
 * Factory, which binds the permission and the message on each create() call.
 */
package ru.dalvoza.domain.permissions

import io.reactivex.Completable
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedException

class PermissionDeniedAlertResolver(
    permissionsDataSource: PermissionsDataSource,
    private val permission: String,
    private val message: String
) : PermissionErrorResolver<PermissionDeniedException>(PermissionDeniedException::class.java
) {
    private val dataSource: PermissionsDataSource = permissionsDataSource

    // Only a denial of this resolver's own permission gets the message; any other denial is passed on
    override fun handlePermissionError(permissionType: PermissionDeniedException): Completable {
        val pe = permissionType
        // Matches by exact string equality, so a CAMERA denial matches only a resolver built for
        // CAMERA.
        return if (pe.permission == permission) {
            // The Completable returned by the data source becomes the result as it is.
            dataSource.checkPermissionWithMessage(pe.permission, message)
        } else {
            // The original exception object is emitted again unwrapped, so its type and permission
            // stay intact.
            Completable.error(pe)
        }

    }


    interface Factory {
        fun create(permission: String, message: String): PermissionDeniedAlertResolver
    }
}
