/*
 * Stores the received employee in the presenter's employee property, replacing any earlier value;
 * it serves as a success callback in an employee stream.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter
import ru.dalvoza.domain.profile.employee.Employee

internal class SetEmployeeAction(
    private val presenter: ProfilePresenter
) : (Employee) -> Unit {
    override fun invoke(employee: Employee) {
        presenter.employee = employee
    }

}
