package app.returns

import io.reactivex.Single
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.domain.task.TaskDataSource
import usecase.UseCase

/**
 * Takes a problem type and loads the reasons a return task can be cancelled with for it; the task
 * data source is injected.
 */
class ReturnProblemUseCase(private val taskDataSource: TaskDataSource) :
    UseCase<ReturnProblemUseCase.Params, Single<List<CancelReason>>>(0) {

    override fun execute(params: Params): Single<List<CancelReason>> =
        taskDataSource.getCancelReturnTaskReasons(params.problemType)

    class Params(val problemType: ReturnProblemType)
}
