/*
 * Wraps a Kotlin function so it can act as an Rx mapping Function, which returns the mapped
 * employee, or as a Consumer, which discards the result.
 */
package ru.dalvoza.presentation.profile.employee

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.dalvoza.domain.profile.employee.Employee
import kotlin.jvm.functions.Function1

class EmployeeMapperConsumer(val mapper: Function1<Employee, Employee>) :
    Function<Employee, Employee>, Consumer<Employee> {

    override fun apply(employee: Employee): Employee {
        return mapper(employee)
    }

    override fun accept(item: Employee) {
        mapper(item)
    }
}
