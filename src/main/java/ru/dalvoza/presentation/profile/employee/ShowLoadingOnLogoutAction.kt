/*
 * Subscribe callback that shows the loading indicator on every subscription, with no flag to turn
 * it off; the disposable it receives is ignored.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter
import disposable.Disposable

internal class ShowLoadingOnLogoutAction(
    private val presenter: ProfilePresenter
) : (Disposable) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") disposable: Disposable) {
        presenter.view.showLoading()
    }
}
