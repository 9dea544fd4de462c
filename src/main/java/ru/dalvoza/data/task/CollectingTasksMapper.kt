/*
 * Turns a paged task response into a domain page, converting each result with toTask and the
 * repository's JSON serializer and keeping the response count.
 */
package ru.dalvoza.data.task

import ru.dalvoza.data.common.PagedResponse
import ru.dalvoza.domain.common.Page

internal class CollectingTasksMapper(
    private val taskRepository: TaskRepository
) : (PagedResponse<Task2>) -> Page<ru.dalvoza.domain.task.Task> {

    override fun invoke(response: PagedResponse<Task2>): Page<ru.dalvoza.domain.task.Task> {
        val items = response.results.map { it.toTask(taskRepository.jsonSerializer) }
        return Page(items, response.count)
    }

}
