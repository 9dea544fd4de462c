package ru.dalvoza.presentation.problem.retail.returns

import app.returns.ReturnProblemUseCase
import javax.inject.Provider
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.task.ReturnProblemType

/**
 * What the return-task select-reason presenter is built from: the schedulers ([rxProvider] gives a
 * SchedulerProvider) and the use case that loads the reasons.
 */
class ReturnsDependencies(
    val rxProvider: Provider<*>,
    val useCaseFactory: Provider<ReturnProblemUseCase>,
)

/** Builds a [ReturnsSelectReasonProblemPresenter] for a problem type. */
class ReturnsProvider(
    private val dependencies: ReturnsDependencies,
) : ReturnsSelectReasonProblemPresenter.Factory {

    override fun create(type: ReturnProblemType): ReturnsSelectReasonProblemPresenter =
        ReturnsSelectReasonProblemPresenter(
            dependencies.rxProvider.get() as SchedulerProvider,
            dependencies.useCaseFactory.get(),
            type,
        )
}
