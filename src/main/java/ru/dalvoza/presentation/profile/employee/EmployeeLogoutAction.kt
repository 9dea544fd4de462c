/*
 * Wraps the presenter's employee logout as a suspending call, so callers invoke it like a
 * function.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter

internal class EmployeeLogoutAction(
    private val presenter: ProfilePresenter
) {

    suspend operator fun invoke() {
        presenter.employeeLogout()
    }
}
