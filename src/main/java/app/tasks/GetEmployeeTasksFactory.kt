package app.tasks

import app.components.TaskComponent
import ru.dalvoza.domain.task.TaskDataSource

class GetEmployeeTasksFactory(
    taskDataSource: TaskComponent.TaskDataSourceProvider
) : u8.c_2<GetEmployeeTasksUseCase> {

    val provider: P8.a_2<TaskDataSource> = taskDataSource

    /**
     * Each get creates a new use case over the provider's current data source.
     */
    override fun get(): GetEmployeeTasksUseCase = GetEmployeeTasksUseCase(provider.get())
}
