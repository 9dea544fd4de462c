package app.tasks

import ru.dalvoza.di.TaskComponent
import ru.dalvoza.domain.task.TaskDataSource

class GetEmployeeTasksFactory(
    taskDataSource: TaskComponent.TaskDataSourceProvider
) : dagger.internal.Factory<GetEmployeeTasksUseCase> {

    val provider: javax.inject.Provider<TaskDataSource> = taskDataSource

    /**
     * Each get creates a new use case over the provider's current data source.
     */
    override fun get(): GetEmployeeTasksUseCase = GetEmployeeTasksUseCase(provider.get())
}
