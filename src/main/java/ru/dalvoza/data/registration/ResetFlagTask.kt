/*
 * An Rx Action that casts target according to kind. Kind 0 sets a DeviceRegistrationRepository's
 * isUserRegistrationBind to true, and any other value clears backClickHandled on a
 * ReturnTaskDetailsPresenter. A mismatched target throws ClassCastException.
 */
package ru.dalvoza.data.registration

import io.reactivex.functions.Action
import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnTaskDetailsPresenter

class ResetFlagTask(
    private val target: Any,
    private val kind: Int,
) : Action {
    override fun run() {
        when (kind) {
            0 -> (target as DeviceRegistrationRepository).deviceRegistrationStorage.isUserRegistrationBind = true

            else -> (target as ReturnTaskDetailsPresenter).backClickHandled = false
        }
    }
}
