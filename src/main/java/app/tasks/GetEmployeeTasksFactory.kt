/*
 * Dagger factory that makes a new GetEmployeeTasksUseCase on each get call, taking the
 * TaskDataSource from its provider at that moment.
 */
package app.tasks

import ru.dalvoza.domain.task.TaskDataSource

class GetEmployeeTasksFactory(
    taskDataSource: javax.inject.Provider<TaskDataSource>
) : dagger.internal.Factory<GetEmployeeTasksUseCase> {

    val provider: javax.inject.Provider<TaskDataSource> = taskDataSource

    override fun get(): GetEmployeeTasksUseCase = GetEmployeeTasksUseCase(provider.get())
}
