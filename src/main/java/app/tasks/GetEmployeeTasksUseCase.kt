/*
 * Fetches one employee's task counts from TaskDataSource. It works either through the untyped
 * execute, which expects EmployeeParams, or through the typed loadEmployeeTasks. Both call
 * getTaskCount with the employee id.
 */
package app.tasks

import io.reactivex.Single
import ru.dalvoza.domain.task.TaskDataSource
import tasks.TaskCountSummary
import usecase.UseCase

class GetEmployeeTasksUseCase(val taskDataSource: TaskDataSource) : UseCase<Any, Any>(0) {

    override fun execute(params: Any): Any {
        // Any other params type throws ClassCastException here.
        val employeeParams = params as EmployeeParams
        return taskDataSource.getTaskCount(employeeParams.employeeId)
    }

    /** The employee's task counts. */
    fun loadEmployeeTasks(params: EmployeeParams): Single<TaskCountSummary> =
        taskDataSource.getTaskCount(params.employeeId)

    class EmployeeParams(val employeeId: String)
}
