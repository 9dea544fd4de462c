/*
 * Stores the loaded employee's id on the presenter, where it is compared against task notes.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import ru.dalvoza.domain.profile.employee.Employee

class EmployeeIdConsumer(
    val presenter: CollectingTasksPresenter
) : io.reactivex.functions.Consumer<Employee> {
    override fun accept(it: Employee) {
        presenter.employeeId = it.id
    }
}
