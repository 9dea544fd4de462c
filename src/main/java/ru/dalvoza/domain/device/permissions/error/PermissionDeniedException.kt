package ru.dalvoza.domain.device.permissions.error

/**
 * The user denied [permission] this time; asking again may still succeed.
 */
class PermissionDeniedException(val permission: String, cause: Throwable? = null) :
    RuntimeException("Permission denied: $permission", cause)
