/*
 * Recovers an Rx chain from any error by logging it and returning the employee passed to the
 * constructor.
 */
package ru.dalvoza.presentation.profile.employee

import io.reactivex.functions.Function
import logging.Logger
import ru.dalvoza.domain.profile.employee.Employee

class EmployeeErrorFallback(val employee: Employee) : Function<Throwable, Employee> {

    override fun apply(it: Throwable): Employee {
        val employee = employee
        Logger.d(it)
        return employee
    }
}
