package ru.dalvoza.domain.task

import io.reactivex.Single

/** The reasons a task's item may be left uncollected or rejected, for the problem screens. */
class TaskInteractor(private val taskDataSource: TaskDataSource) {

    fun getReasons(type: TaskDataSource.TaskType): Single<List<CancelReason>> =
        taskDataSource.getTasksByType(type)
}
