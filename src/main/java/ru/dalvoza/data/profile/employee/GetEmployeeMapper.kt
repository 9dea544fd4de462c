/*
 * Function object that converts an EmployeeResponse to an Employee by calling toEmployee.
 */
package ru.dalvoza.data.profile.employee

import ru.dalvoza.domain.profile.employee.Employee

internal object GetEmployeeMapper : (EmployeeResponse) -> Employee {

    override fun invoke(response: EmployeeResponse): Employee {
        return response.toEmployee()
    }
}
