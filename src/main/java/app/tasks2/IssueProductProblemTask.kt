package app.tasks2

import io.reactivex.Single
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import usecase.UseCase

/**
 * The reasons an employee may give for not handing over a product with this kind of problem.
 */
class IssueProductProblemTask(
    private val taskDataSource: TaskDataSource
) : UseCase<IssueProductProblemTask.IssueProductParams, Single<List<CancelReason>>>() {

    override fun execute(params: IssueProductParams): Single<List<CancelReason>> =
        taskDataSource.getCancelProductReasons(params.type)

    class IssueProductParams(val type: IssuingProductProblemType)
}
