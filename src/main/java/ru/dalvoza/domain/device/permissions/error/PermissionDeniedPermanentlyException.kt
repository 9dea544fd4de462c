package ru.dalvoza.domain.device.permissions.error

/**
 * The user denied [permission] and asked not to be asked again; only the system settings can grant
 * it now.
 */
class PermissionDeniedPermanentlyException(val permission: String) :
    RuntimeException("Permission denied permanently: $permission")
