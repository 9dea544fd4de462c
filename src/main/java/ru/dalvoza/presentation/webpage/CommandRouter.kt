package ru.dalvoza.presentation.webpage

import android.Manifest
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Passes a page's request for the camera or microphone on to the user: resources whose Android
 * permissions are held are granted at once; otherwise the permissions are asked for and the
 * request is granted in [permissionsGranted] (the fragment forwards the granted result).
 */
class CommandRouter(private val fragment: Fragment) {

    private var pendingRequest: PermissionRequest? = null

    fun request(request: PermissionRequest) {
        val permissions = request.resources.mapNotNull(::permissionOf).distinct()
        val context = fragment.context
        if (context == null) {
            request.deny()
            return
        }
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            request.grant(request.resources)
        } else {
            pendingRequest?.deny()
            pendingRequest = request
            @Suppress("DEPRECATION")
            fragment.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
        }
    }

    fun permissionsGranted(permissions: List<String>) {
        val request = pendingRequest ?: return
        pendingRequest = null
        val granted = request.resources.filter { resource ->
            val permission = permissionOf(resource)
            permission == null || permission in permissions
        }
        if (granted.isEmpty()) request.deny() else request.grant(granted.toTypedArray())
    }

    private fun permissionOf(resource: String): String? = when (resource) {
        PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
        PermissionRequest.RESOURCE_AUDIO_CAPTURE -> Manifest.permission.RECORD_AUDIO
        else -> null
    }

    private companion object {
        const val REQUEST_CODE = 501
    }
}
