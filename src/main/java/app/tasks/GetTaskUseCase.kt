package app.tasks

import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.task.TaskDataSource

class GetTaskUseCase(val taskDataSource: TaskDataSource) : UseCase<GetTaskUseCase.GetTaskParams>() {

    /**
     * Params are typed by the UseCase generic, so no cast is needed here.
     */
    override fun execute(params: GetTaskParams): io.reactivex.Completable {
        return taskDataSource.getTask(params.taskId)
    }

    class GetTaskParams(val taskId: String)
}
