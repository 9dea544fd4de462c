package app.returns

import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.domain.task.TaskDataSource
import usecase.UseCase

/**
 * Takes a problem type and produces Unit; the task data source is injected.
 */
class ReturnProblemUseCase(private val taskDataSource: TaskDataSource) :
    UseCase<ReturnProblemUseCase.ProblemTypeArgs, Unit>(0) {

    class ProblemTypeArgs(problemType: ReturnProblemType)
}
