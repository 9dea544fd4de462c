/*
 * Handles a permanently denied permission error by asking for that permission again with a
 * message, but only when the error names the permission this resolver was built for.
 */
package ru.dalvoza.domain.permissions

import ru.dalvoza.domain.device.permissions.error.PermissionDeniedPermanentlyException

class PermissionDeniedResolver(
    private val permissionsDataSource: PermissionsDataSource,
    private val permission: String,
    private val message: String
) : PermissionErrorResolver<PermissionDeniedPermanentlyException>(
    PermissionDeniedPermanentlyException::class.java
) {
    interface PermissionDeniedResolverFactory {
        fun create(permission: String, message: String): PermissionDeniedResolver
    }

    override fun handlePermissionError(permissionType: PermissionDeniedPermanentlyException): io.reactivex.Completable {
        // An error about any other permission is passed on unchanged as the Completable's error,
        // so this resolver never prompts for a permission it was not built for.
        return if (permissionType.permission != permission) {
            io.reactivex.Completable.error(permissionType)
        } else {
            permissionsDataSource.requestPermissionsWithMessage(permissionType.permission, message)
        }
    }

}
