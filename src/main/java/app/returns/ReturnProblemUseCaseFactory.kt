/*
 * Dagger factory that creates a new ReturnProblemUseCase on every get(), taking TaskDataSource
 * from its provider at call time.
 */
package app.returns

import ru.dalvoza.domain.task.TaskDataSource

class ReturnProblemUseCaseFactory(taskDataSource: javax.inject.Provider<TaskDataSource>) :
    dagger.internal.Factory<ReturnProblemUseCase> {

    private val taskDataSourceProvider: javax.inject.Provider<TaskDataSource> = taskDataSource

    override fun get(): ReturnProblemUseCase = ReturnProblemUseCase(taskDataSourceProvider.get())
}
