/*
 * Dagger factory that wraps the provider's TaskDataSource in a new TaskSourceHolder on each get
 * call.
 */
package app.tasks

import ru.dalvoza.domain.task.TaskDataSource

class TaskSourceFactory(
    taskDataSource: dagger.internal.Provider<TaskDataSource>
) : dagger.internal.Factory<TaskSourceHolder> {

    val provider: javax.inject.Provider<TaskDataSource> = taskDataSource

    override fun get(): TaskSourceHolder = TaskSourceHolder(provider.get())
}
