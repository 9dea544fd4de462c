/*
 * Carries out permission Requests against the activity: it reads current permission states, shows
 * the system prompt or a bottom-sheet alert, or opens the app's settings screen. Responses go back
 * through sendResponse keyed by callbackId. getPermissionStatuses and buildGrantResults produce
 * parallel lists, one status and one GrantResult per permission in request order, which the
 * service side matches by index. Each alert carries the requestCode in its target-fragment slot
 * and a boolean flag in its data that marks which kind of alert it is.
 */
package ru.dalvoza.uiaware.permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import componentstorage.FeatureHolder
import io.galnorex.NavigationActivity
import permissioncontract.GrantResult
import permissioncontract.Request
import permissioncontract.Response
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.uiaware.R
import ru.dalvoza.uiaware.presentation.BaseUiAwareServiceClient
import androidx.core.content.PermissionChecker

class UiAwarePermissionsClient(service: UiAwarePermissions, componentIdStorage: FeatureHolder, activity: NavigationActivity) : BaseUiAwareServiceClient<Request, Response>(service, componentIdStorage) {

    private val context = activity
    private val fragmentManager = activity.supportFragmentManager

    override fun handleRequest(request: Request, requestCode: Int, callbackId: Int) {
        when (request) {
            is Request.Many -> {
                // Statuses and results are computed before any prompt, so the results sent below
                // describe the state at request time.
                val statuses = getPermissionStatuses(request.permissions)
                val results = buildGrantResults(request.permissions, statuses)
                // Only a plain PERMISSION_DENIED triggers the system prompt, and in that case this
                // method sends no response. App-op denials are reported in the results without
                // prompting.
                if (statuses.contains(PackageManager.PERMISSION_DENIED)) {
                    ActivityCompat.requestPermissions(
                            context,
                            request.permissions.toTypedArray(),
                            requestCode
                    )
                } else {
                    sendResponse(callbackId, Response.Results(results))
                }
            }
            is Request.Status -> {
                // Passing null yields an empty status list, so the Status reply carries no grant
                // results.
                val statuses = getPermissionStatuses(null)
                val results = buildGrantResults(null, statuses)
                sendResponse(callbackId, Response.Status(results))
            }
            is Request.RequestWithMessage -> {
                val alert = AlertBottomSheetFragment()
                with(AlertBottomSheetFragment) {
                    setMessage(alert, request.message)
                    setTitle(alert, context.getString(R.string.title_app_settings))
                    setNegativeButton(alert, context.getString(R.string.button_neutral_never_ask_again))
                    // The sheet cannot be dismissed by cancelling.
                    setNotCancelable(alert)
                    // The confirm button keeps its default text.
                    setPositiveButton(alert, context.getString(R.string.ok))
                    // No target fragment is set; the call only stores requestCode with the alert.
                    alert.setTargetFragment(null, requestCode)
                    withData(alert) {
                        // This flag tells the alert apart from the CheckWithMessage one below,
                        // which sets IS_PERMISSION_DENIED_ALERT instead.
                        putBoolean("IS_RESOLVE_NEVER_ASK_AGAIN_REQUEST", true)
                    }
                }
                alert.show(fragmentManager, null)
            }
            is Request.CheckWithMessage -> {
                val alert = AlertBottomSheetFragment()
                with(AlertBottomSheetFragment) {
                    setMessage(alert, request.message)
                    setTitle(alert, context.getString(R.string.turn_on_permissions_title))
                    setNegativeButton(alert, context.getString(R.string.button_neutral_never_ask_again))
                    setNotCancelable(alert)
                    // The confirm button keeps its default text.
                    setPositiveButton(alert, context.getString(R.string.ok))
                    alert.setTargetFragment(null, requestCode)
                    withData(alert) {
                        putBoolean("IS_PERMISSION_DENIED_ALERT", true)
                    }
                }
                alert.show(fragmentManager, null)
            }
            is Request.OpenSettings -> {
                val intent = Intent().apply {
                    // Opens the system details screen for this app's own package.
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", context.getPackageName(), null)
                }
                context.startActivity(intent)
                // The response is sent right after the settings screen is launched, without
                // waiting for the user to return.
                sendResponse(callbackId, Response.OpenedSettings)
            }
        }
    }

    private fun getPermissionStatuses(permissions: List<String>?): ArrayList<Int> {
        val statuses: ArrayList<Int> = ArrayList()
        for (permission in permissions.orEmpty()) {
            statuses.add(when {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // report it as granted instead of querying it.
                permission == Manifest.permission.POST_NOTIFICATIONS && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                    PackageManager.PERMISSION_GRANTED
                }
                else -> PermissionChecker.checkSelfPermission(context, permission)
            })
        }
        return statuses
    }

    private fun buildGrantResults(permissions: List<String>?, statuses: ArrayList<Int>): ArrayList<GrantResult> {
        val results = statuses.mapIndexed { index, status ->
            val permissionName = permissions!![index]
            GrantResult(
                code = status,
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(context, permissionName)
            )
        }
        return results.toMutableList() as ArrayList<GrantResult>
    }
}
