/*
 * Maps any shop list to the captured employee, so the shop load re-emits the employee it started
 * from.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.Employee

internal class ReturnEmployeeOnShopsAction(
    private val employee: Employee
) : (List<*>) -> Employee {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: List<*>): Employee = employee
}
