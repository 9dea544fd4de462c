/*
 * A sealed permission-state type: GrantedState is nested here, and the other states sit beside it.
 */
package ru.dalvoza.domain.permissions

sealed interface PermissionState2 {
    data class GrantedState(
        val permission: String
    ) : PermissionState2 {
        override fun toString(): String = "Granted(permission=$permission)"
    }
}
