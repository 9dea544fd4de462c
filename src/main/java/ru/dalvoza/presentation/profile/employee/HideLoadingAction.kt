/*
 * Hides the view's loading indicator once an employee arrives; the employee itself is ignored, so
 * this fits as a success callback in an employee stream.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter
import ru.dalvoza.domain.profile.employee.Employee

internal class HideLoadingAction(
    private val presenter: ProfilePresenter
) : (Employee) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") employee: Employee) {
        presenter.view.hideLoading()
    }
}
