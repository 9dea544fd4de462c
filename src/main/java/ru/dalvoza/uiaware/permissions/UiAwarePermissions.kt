/*
 * Resolves permission checks and requests for the domain layer. Each public method either checks
 * permissions locally or wraps a Request for executeRequest and drops the Response value. The
 * reply to each request reaches handleResponse together with the Request that caused it and the
 * SingleSubject the caller waits on. Each branch of handleResponse then succeeds or fails that
 * subject with a domain exception. A Routed denial also sends a follow-up OpenSettings request
 * through sendRequest.
 */
package ru.dalvoza.uiaware.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import permissioncontract.Request
import permissioncontract.Response
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedException
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedPermanentlyException
import ru.dalvoza.domain.device.permissions.error.PermissionNotGrantedException
import ru.dalvoza.domain.device.permissions.error.UserRoutedToSettingsForPermissionResolving
import ru.dalvoza.domain.permissions.DeniedPermanentlyState
import ru.dalvoza.domain.permissions.NeedsRationaleState
import ru.dalvoza.domain.permissions.PermissionState2
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.retail.presentation.EmployeeApp
import uiawareservice.BaseUiAwareService

class UiAwarePermissions(context: EmployeeApp) : BaseUiAwareService<Request, Response>(), PermissionsDataSource {

    /**
     * Kept as a plain Context so PermissionCheckTask and the local checks can read it.
     */
    val context: Context = context

    /**
     * True only on API level 31 (Android 12) and above.
     */
    override fun isSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    override fun checkPermissions(vararg permissions: String): Completable {
        // handleResponse fails this on the first denied permission in list order, and an
        // all-granted reply completes it.
        return executeRequest(Request.Many.Check(permissions.toList())).ignoreElement()
    }

    override fun requestPermission(permission: String): Completable {
        // Deferred so the check runs at subscription time, not when the Completable is built; no
        // prompt is shown.
        return Completable.defer(PermissionCheckTask(this, permission))
    }

    override fun requestSinglePermission(permission: String): Completable {
        return executeRequest(Request.Many.Single(permission)).ignoreElement()
    }

    override fun handleResponse(
        response: Response,
        request: Request,
        callback: SingleSubject<Response>
    ) = when (response) {
        is Response.Results -> {
            // Requested results pass through unchanged, even when denied; observePermission
            // turns them into a state instead of an error.
            if (request is Request.Many.Requested) {
                callback.onSuccess(response)
            } else {
                // Any other Results reply is assumed to answer a Request.Many, whose permissions
                // list lines up index by index with grants.
                val manyRequest = request as Request.Many
                // The sequence is lazy, so mapping stops at the first denied grant. For example,
                // grants [granted, denied with shouldShowRationale false] give
                // PermissionDeniedPermanentlyException for permissions[1].
                val error = response.grants.withIndex().asSequence().mapNotNull { (index, result) ->
                    val permissionName = manyRequest.permissions[index]
                    when {
                        // A missing result is treated like an ordinary, non-permanent denial.
                        result == null -> {
                            PermissionDeniedException(permissionName, null)
                        }
                        result.code == PackageManager.PERMISSION_DENIED || result.code == PermissionChecker.PERMISSION_DENIED_APP_OP -> {
                            when {
                                // Rationale still allowed means the user can be asked again, so
                                // the denial is not permanent.
                                result.shouldShowRationale -> PermissionDeniedException(permissionName, null)
                                else -> PermissionDeniedPermanentlyException(permissionName)
                            }
                        }
                        else -> {
                            null // Permission was granted
                        }
                    }
                }.firstOrNull()

                if (error == null) {
                    callback.onSuccess(response)
                } else {
                    callback.onError(error)
                }
            }
        }
        is Response.Status -> callback.onSuccess(response)
        is Response.Denied.Routed -> {
            val originalRequest = request as Request.RequestWithMessage
            // The caller is failed first, then the settings screen is requested as a separate
            // request whose reply, OpenedSettings, touches no subject.
            callback.onError(UserRoutedToSettingsForPermissionResolving(originalRequest.permission))
            sendRequest(Request.OpenSettings)
        }
        is Response.Denied.Permanent -> {
            val originalRequest = request as Request.RequestWithMessage
            callback.onError(PermissionDeniedPermanentlyException(originalRequest.permission))
        }
        is Response.Rationale.Granted -> callback.onSuccess(response)
        is Response.Rationale.Denied -> {
            val originalRequest = request as Request.CheckWithMessage
            callback.onError(PermissionDeniedException(originalRequest.permission, null))
        }
        is Response.OpenedSettings -> Unit
    }

    override fun requestPermissions(vararg permissions: String): Completable {
        return Completable.defer {
            // Only PERMISSION_DENIED counts here, unlike PermissionCheckTask, so an app-op denial
            // passes. The first missing permission in argument order names the exception, and
            // empty input completes.
            val permissionNotGrantedThrowable = permissions.firstOrNull { permission ->
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED
            }?.let {
                PermissionNotGrantedException(it)
            }

            if (permissionNotGrantedThrowable == null) {
                Completable.complete()
            } else {
                Completable.error(permissionNotGrantedThrowable)
            }
        }
    }

    override fun observePermission(permission: String): Single<PermissionState2> {
        // The Requested variant makes handleResponse pass denials through unchanged, so they
        // become states here rather than errors.
        return executeRequest(Request.Many.Requested(listOf(permission))).map { r ->
            val grantResult = (r as Response.Results).grants.single()
            // single() needs exactly one grant, matching the one permission sent. Denials split by
            // rationale, and any code other than granted or the two denial codes is also reported
            // as DeniedPermanentlyState.
            if (grantResult.code == PackageManager.PERMISSION_DENIED || grantResult.code == PermissionChecker.PERMISSION_DENIED_APP_OP) {
                if (grantResult.shouldShowRationale) NeedsRationaleState(permission)
                else DeniedPermanentlyState(permission)
            } else when(grantResult.code) {
                PackageManager.PERMISSION_GRANTED -> PermissionState2.GrantedState(permission)
                else -> DeniedPermanentlyState(permission)
            }
        }
    }

    override fun checkPermissionWithMessage(permission: String, message: String): Completable {
        // A Rationale.Denied reply is cast back to CheckWithMessage so the error can name this
        // permission.
        return executeRequest(Request.CheckWithMessage(permission, message)).ignoreElement()
    }

    override fun requestPermissionsWithMessage(permission: String, message: String): Completable {
        // Denied.Routed and Denied.Permanent replies are cast back to RequestWithMessage so the
        // error can name this permission.
        return executeRequest(Request.RequestWithMessage(permission, message)).ignoreElement()
    }
}
