/*
 * Subscribe callback that shows the view's loading indicator only when it was built with
 * showLoading set to true; otherwise subscribing shows nothing, and the disposable is unused.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter
import disposable.Disposable

internal class ShowLoadingOnSubscribeAction(
    private val showLoading: Boolean,
    private val presenter: ProfilePresenter
) : (Disposable) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") disposable: Disposable) {
        if (showLoading) {
            presenter.view.showLoading()
        }
    }
}
