/*
 * Mapper that discards a loaded navigation group and returns the captured employee, so a
 * navigation stream rejoins the employee chain.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.NavigationGroup

internal class ReturnEmployeeAction (
    private val employee: Employee
) : (NavigationGroup) -> Employee {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: NavigationGroup): Employee = employee
}
