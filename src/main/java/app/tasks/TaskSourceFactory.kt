package app.tasks

import ru.dalvoza.domain.task.TaskDataSource

class TaskSourceFactory(
    taskDataSource: u8.g_2<TaskDataSource>
) : u8.c_2<TaskSourceHolder> {

    val provider: P8.a_2<TaskDataSource> = taskDataSource

    /**
     * Each get builds a new holder from whatever the provider returns at that moment.
     */
    override fun get(): TaskSourceHolder = TaskSourceHolder(provider.get())
}
