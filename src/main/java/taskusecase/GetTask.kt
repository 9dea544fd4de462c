package taskusecase

import ru.dalvoza.domain.task.TaskDataSource

/** Loads one collecting task (locking it for the employee): [dataSource] getTask with [Params.taskId]. */
class GetTask(val dataSource: TaskDataSource) {

    class Params(val taskId: String)
}
