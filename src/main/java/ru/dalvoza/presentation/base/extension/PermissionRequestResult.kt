/*
 * Outcomes of requestPermissions: granted, request launched, or rationale to show first.
 */
package ru.dalvoza.presentation.base.extension

sealed class PermissionRequestResult {
    object Granted : PermissionRequestResult()
    object Requested : PermissionRequestResult()
    object Rationale : PermissionRequestResult()
}
