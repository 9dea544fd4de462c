package ru.dalvoza.presentation.base.extension

/**
 * Outcome of a permission request as read by getPermissionCheckResult: all granted, denied but
 * askable again, or denied with "don't ask again".
 */
sealed class PermissionCheckResult {
    object Granted : PermissionCheckResult()
    object Denied : PermissionCheckResult()
    object PermanentlyDenied : PermissionCheckResult()
}
