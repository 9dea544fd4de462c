/*
 * Wraps toEmployee as a function object, so it can be passed wherever an
 * EmployeeResponse-to-Employee function is expected.
 */
package ru.dalvoza.data.profile.employee

import ru.dalvoza.domain.profile.employee.Employee

internal object GetEmployeeByUsernameMapper : (EmployeeResponse) -> Employee {

    override fun invoke(response: EmployeeResponse): Employee {
        return response.toEmployee()
    }
}
