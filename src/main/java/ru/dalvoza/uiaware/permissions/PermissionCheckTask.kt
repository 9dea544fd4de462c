/*
 * Checks one permission for the app without prompting the user. The returned Completable completes
 * if the permission is held and fails with PermissionNotGrantedException otherwise.
 */
package ru.dalvoza.uiaware.permissions

import android.content.pm.PackageManager
import androidx.core.content.PermissionChecker
import io.reactivex.Completable
import java.util.concurrent.Callable
import ru.dalvoza.domain.device.permissions.error.PermissionNotGrantedException

class PermissionCheckTask(
    private val service: UiAwarePermissions,
    private val permission: String
) : Callable<Completable> {

    override fun call(): Completable {
        // Both a plain runtime denial and an app-op denial count as not granted; every other
        // result, including granted, yields null and so completion.
        val permissionNotGrantedThrowable = when (PermissionChecker.checkSelfPermission(service.context, permission)) {
            PermissionChecker.PERMISSION_DENIED_APP_OP,
            PackageManager.PERMISSION_DENIED -> {
                PermissionNotGrantedException(permission)
            }

            else -> {
                /* ok */
                null
            }
        }

        return if (permissionNotGrantedThrowable == null) {
            Completable.complete()
        } else {
            Completable.error(permissionNotGrantedThrowable)
        }
    }
}
