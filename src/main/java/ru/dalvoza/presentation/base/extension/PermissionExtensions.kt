/*
 * Turns runtime-permission state into sealed results for fragments. requestPermissions checks the
 * current grants and either reports Granted, asks the caller to show a rationale, or launches the
 * system request with code 100. The outcome of that request reaches the fragment's permission
 * callback as permission and grant arrays, the shape getPermissionCheckResult takes. Both
 * functions need the fragment attached to an activity.
 */
package ru.dalvoza.presentation.base.extension

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Grants only if every result is granted; an empty grantResults yields Denied. Otherwise a
 * possible rationale for any permission means Denied, else PermanentlyDenied.
 */
fun Fragment.getPermissionCheckResult(
    permissions: List<String>,
    grantResults: IntArray
): PermissionCheckResult {
    if (grantResults.isEmpty()) {
        return PermissionCheckResult.Denied
    }
    for (grantResult in grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
            val activity = requireActivity()
            val canRequestAgain = permissions.any { permission ->
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            }
            return if (canRequestAgain) {
                PermissionCheckResult.Denied
            } else {
                PermissionCheckResult.PermanentlyDenied
            }
        }
    }
    return PermissionCheckResult.Granted
}

fun Fragment.requestPermissions(
    force: Boolean,
    permissions: List<String>,
): PermissionRequestResult {
    val activity = requireActivity()
    // The first ungranted permission ends the loop, and from there the decision is made for the
    // full list.
    for (permission in permissions) {
        val granted = ContextCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            continue
        }
        // force skips the rationale check and requests the whole list at once, including
        // permissions that are already granted.
        if (force) {
            requestPermissions(permissions.toTypedArray(), 100)
            return PermissionRequestResult.Requested
        }
        val rationaleActivity = requireActivity()
        val isNeedShowRationale = permissions.any {
            ActivityCompat.shouldShowRequestPermissionRationale(rationaleActivity, it)
        }
        return if (isNeedShowRationale) {
            PermissionRequestResult.Rationale
        } else {
            requestPermissions(permissions.toTypedArray(), 100)
            PermissionRequestResult.Requested
        }
    }

    // Reached only when every permission is already granted, which includes an empty list.
    return PermissionRequestResult.Granted
}
