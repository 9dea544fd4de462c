/*
 * Success callback that passes the received employee to the presenter's view for display, without
 * storing or changing it.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter
import ru.dalvoza.domain.profile.employee.Employee

internal class ShowEmployeeAction(
    private val presenter: ProfilePresenter
) : (Employee) -> Unit {
    override fun invoke(employee: Employee) {
        presenter.view.showEmployee(employee)
    }
}
