/*
 * Use case holding a TaskDataSource, with its own params class for task actions.
 */
package app.tasks

import ru.dalvoza.domain.task.TaskDataSource
import app.usecase.UseCase

class TaskActionUseCase(val taskDataSource: TaskDataSource) : UseCase(0) {

    class TaskActionParams(taskId: String)
}
