/*
 * Maps a check state to its user: Authorized yields its user, and every other state yields null.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.check.CheckState
import ru.dalvoza.domain.profile.User

internal object UpdateViewMapper : (CheckState) -> User? {
    override fun invoke(state: CheckState): User? {
        return (state as? CheckState.Authorized)?.user
    }
}
