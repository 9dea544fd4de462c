/*
 * Carries a TaskDataSource; TaskSourceFactory builds it.
 */
package app.tasks

import ru.dalvoza.domain.task.TaskDataSource

class TaskSourceHolder(val taskDataSource: TaskDataSource)
