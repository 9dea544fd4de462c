package ru.dalvoza.presentation.problem

import app.di.employee.EmployeeComponent
import core.CoreComponent
import javax.inject.Provider
import app.returns.ReturnProblemUseCaseFactory
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.di.ProblemComponentHolder
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.presentation.problem.retail.returns.ReturnsDependencies
import ru.dalvoza.presentation.problem.retail.returns.ReturnsProvider
import ru.dalvoza.presentation.problem.retail.returns.ReturnsSelectReasonProblemPresenter
import ru.dalvoza.presentation.problem.retail.unpack.UnpackDependencies
import ru.dalvoza.presentation.problem.retail.unpack.UnpackFactory
import scopes.ScopeRegistry

/**
 * The problem screen's part of the app graph: the schedulers come from the core graph and the
 * task and delivery data from the employee graph (both are app.di.AppComponent.INSTANCE, which
 * the application sets at start).
 */
class ProblemTaskComponent(
    private val core: CoreComponent,
    private val employee: EmployeeComponent,
) {
    fun screenComponent(): ProblemScreenComponent =
        ProblemScreenComponent(
            ProblemScreenComponent.Parent(core, ProblemScreenComponent.Data(employee))
        )
}

/** What ProblemFragment builds its presenters from. */
class ProblemScreenComponent(val parent: Parent) {

    class Parent(
        val coreComponent: CoreComponent,
        val dataComponent: Data,
    )

    class Data(private val employee: EmployeeComponent) {
        fun taskDataSource(): TaskDataSource = employee.getTaskDataSource()

        fun deliveryDataSource(): DeliveryDataSource = employee.getDeliveryDataSource()
    }

    private val rxProvider = Provider<SchedulerProvider> { parent.coreComponent.schedulers() }

    private val taskDataSourceProvider = Provider<TaskDataSource> { parent.dataComponent.taskDataSource() }

    val returnsSelectReasonFactory: Provider<ReturnsSelectReasonProblemPresenter.Factory> =
        ScopeRegistry.of(
            ReturnsProvider(
                ReturnsDependencies(rxProvider, ReturnProblemUseCaseFactory(taskDataSourceProvider))
            )
        )

    val unpackSelectReasonFactory: Provider<UnpackFactory> =
        ScopeRegistry.of(UnpackFactory(UnpackDependencies(rxProvider, taskDataSourceProvider)))
}

/** The problem screen's graph over the app graph. */
fun ProblemComponentHolder.getTaskComponent(): ProblemTaskComponent {
    val graph = app.di.AppComponent.INSTANCE
    return ProblemTaskComponent(graph, graph)
}
