package app.tasks

import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.task.TaskDataSource

class GetTaskUseCase(val taskDataSource: TaskDataSource) : UseCase<GetTaskUseCase.GetTaskParams>() {

    /**
     * Params are typed by the UseCase generic, so no cast is needed here. Loading the task locks
     * it for the current employee; the loaded task itself is not passed on.
     */
    override fun execute(params: GetTaskParams): io.reactivex.Completable {
        return taskDataSource.getTask(params.taskId).ignoreElement()
    }

    class GetTaskParams(val taskId: String)
}
