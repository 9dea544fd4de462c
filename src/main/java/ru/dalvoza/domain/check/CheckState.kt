/*
 * Who the check's customer is: an anonymous buyer or a signed-in User.
 */
package ru.dalvoza.domain.check

import ru.dalvoza.domain.profile.User

sealed interface CheckState {

    data object Anonymous: CheckState

    data class Authorized(
        val user: User
    ): CheckState
}
