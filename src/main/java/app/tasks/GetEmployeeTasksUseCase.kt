package app.tasks

import ru.dalvoza.domain.task.TaskDataSource
import usecase.UseCase

class GetEmployeeTasksUseCase(val taskDataSource: TaskDataSource) : UseCase<Any, Any>(0) {

    override fun execute(params: Any): Any {
        // Params must be EmployeeParams; anything else throws ClassCastException at this cast.
        val employeeParams = params as EmployeeParams
        return taskDataSource.getTaskCount(employeeParams.employeeId)
    }

    class EmployeeParams(val employeeId: String)
}
