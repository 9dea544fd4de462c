/*
 * Fetches tasks of one type by passing Params.type straight to the data source and returning its
 * untyped result.
 */
package ru.dalvoza.domain.task

import usecase.UseCase

class LoadTasksByType(
    val taskDataSource: TaskDataSource,
) : UseCase<LoadTasksByType.Params, Any?>(0) {

    class Params(
        val type: TaskDataSource.TaskType
    )

    override fun execute(params: Params): Any? {
        return taskDataSource.getTasksByType(params.type)
    }

}
