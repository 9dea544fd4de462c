package ru.dalvoza.presentation.problem.retail.unpack

import javax.inject.Provider
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.task.TaskDataSource

/**
 * What the unpack select-reason presenter is built from: the schedulers ([rxProvider] gives a
 * SchedulerProvider) and the task data source.
 */
class UnpackDependencies(
    val rxProvider: Provider<*>,
    val taskDataSourceProvider: Provider<TaskDataSource>,
)

/** Builds a new [ShippingUnpackSelectReasonProblemPresenter] on every [create]. */
class UnpackFactory(
    private val dependencies: UnpackDependencies,
) {
    fun create(): ShippingUnpackSelectReasonProblemPresenter =
        ShippingUnpackSelectReasonProblemPresenter(
            dependencies.rxProvider.get() as SchedulerProvider,
            dependencies.taskDataSourceProvider.get(),
        )
}
