package app.tasks2

import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.issue.IssuingProductProblemType

/**
 * Use case from IssueProductParams to an IssuingProductProblemType.
 */
class IssueProductProblemTask(
    private val taskDataSource: TaskDataSource
) : UseCase<IssueProductProblemTask.IssueProductParams, IssuingProductProblemType>() {

    class IssueProductParams(type: IssuingProductProblemType)
}
