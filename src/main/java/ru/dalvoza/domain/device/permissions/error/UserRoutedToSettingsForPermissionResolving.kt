package ru.dalvoza.domain.device.permissions.error

/**
 * The user was sent to the system settings to grant [permission]; the request ends here.
 */
class UserRoutedToSettingsForPermissionResolving(val permission: String) :
    RuntimeException("User routed to settings to grant $permission")
