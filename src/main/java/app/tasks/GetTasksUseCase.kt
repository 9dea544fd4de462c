/*
 * Loads one page of collecting tasks from TaskDataSource. It uses the page and optional query from
 * GetTasksParams and the page size held here.
 */
package app.tasks

import ru.dalvoza.domain.task.TaskDataSource
import usecase.UseCase

class GetTasksUseCase(val taskDataSource: TaskDataSource) : UseCase<Any, Any>(0) {

    /**
     * Mutable and read on every execute, so a change applies to the next request.
     */
    var pageSize = 20

    override fun execute(params: Any): Any {
        val tasksParams = params as GetTasksParams
        return taskDataSource.getCollectingTasks(
            tasksParams.page,
            pageSize,
            tasksParams.query
        )
    }

    class GetTasksParams(
        val page: Int,
        val query: String?
    )
}
