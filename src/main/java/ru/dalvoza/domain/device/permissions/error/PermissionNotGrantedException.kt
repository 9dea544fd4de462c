/*
 * Reports ungranted permissions; the message lists them comma-separated.
 */
package ru.dalvoza.domain.device.permissions.error

/**
 * The [permissions] are not granted.
 */
class PermissionNotGrantedException(val permissions: List<String>) :
    RuntimeException("Permissions not granted: ${permissions.joinToString()}") {

    /**
     * Wraps one permission in a one-item list.
     */
    constructor(permission: String) : this(listOf(permission))
}
