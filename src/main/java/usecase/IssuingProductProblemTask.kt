package usecase

import io.reactivex.Single
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.issue.IssuingProductProblemType

/**
 * The reasons an employee may give for a product that can't be issued, for one kind of problem.
 */
class IssuingProductProblemTask(
    private val taskDataSource: TaskDataSource,
) : UseCase<IssuingProductProblemTask.IssuingProductParams, Single<List<CancelReason>>>() {

    override fun execute(params: IssuingProductParams): Single<List<CancelReason>> =
        taskDataSource.getCancelProductReasons(params.type)

    class IssuingProductParams(val type: IssuingProductProblemType)
}
