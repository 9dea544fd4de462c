package taskusecase

import io.reactivex.Completable
import ru.dalvoza.domain.task.TaskDataSource

/** Stops working on a task: its lock is released so that it goes back to the list. */
class StopTaskExecution(val dataSource: TaskDataSource) {

    class Params(val taskId: String)
}

/** Releases the lock of task [taskId] (TaskDataSource.completeTask(taskId)). */
fun TaskDataSource.stopTaskExecution(taskId: String): Completable = completeTask(taskId)
