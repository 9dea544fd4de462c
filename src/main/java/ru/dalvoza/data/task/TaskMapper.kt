package ru.dalvoza.data.task

internal class TaskMapper(
    private val taskRepository: TaskRepository
) : (Task) -> app.tasks.Task {

    /**
     * Reads jsonSerializer from the repository on each call, not at construction.
     */
    override fun invoke(task: Task): app.tasks.Task = task.toTask(taskRepository.jsonSerializer)
}
