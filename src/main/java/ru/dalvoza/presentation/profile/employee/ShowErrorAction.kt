/*
 * Error callback that forwards the throwable to the view only when it was built with showError set
 * to true; otherwise the error is dropped.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter

internal class ShowErrorAction(
    private val showError: Boolean,
    private val presenter: ProfilePresenter
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (showError) {
            presenter.view.showError(it)
        }
    }
}
