/*
 * Adapts a Kotlin callback on an employee to an Rx Consumer, calling it for each item received.
 */
package ru.dalvoza.presentation.profile.employee

import io.reactivex.functions.Consumer
import ru.dalvoza.domain.profile.employee.Employee
import kotlin.jvm.functions.Function1

class LambdaConsumer(val callback: Function1<Employee, Unit>) :
    Consumer<Employee> {

    override fun accept(item: Employee) {
        callback(item)
    }
}
