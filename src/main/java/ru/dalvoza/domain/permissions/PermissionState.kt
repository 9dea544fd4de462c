/*
 * Either idle, or offering to open settings with a message, which ResolvePermissionOnUiMapper
 * passes to its settings resolver.
 */
package ru.dalvoza.domain.permissions

sealed class PermissionState {
    object IdleState : PermissionState()

    data class SettingsOpeningState(
        val message: String
    ) : PermissionState() {
        override fun toString(): String {
            return "OfferSettingsOpening(message=$message)"
        }
    }
}
