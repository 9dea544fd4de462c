/*
 * Converts one server task to a domain task using the repository's JSON serializer.
 */
package ru.dalvoza.data.task

internal class TaskMapper(
    private val taskRepository: TaskRepository
) : (Task2) -> ru.dalvoza.domain.task.Task {

    override fun invoke(task: Task2): ru.dalvoza.domain.task.Task = task.toTask(taskRepository.jsonSerializer)
}
