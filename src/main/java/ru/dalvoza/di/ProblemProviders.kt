/*
 * Builds the returns and unpack feature providers from a TaskComponent and wraps each in a
 * ScopeRegistry. Both share the component's rxProvider and task data source provider. The returns
 * path goes through a ReturnProblemUseCaseFactory built on that data source provider. The unpack
 * path receives the data source provider directly.
 */
package ru.dalvoza.di

import app.returns.ReturnProblemUseCaseFactory
import ru.dalvoza.presentation.problem.retail.returns.ReturnsDependencies as MotivationDependencies
import ru.dalvoza.presentation.problem.retail.returns.ReturnsProvider
import ru.dalvoza.presentation.problem.retail.unpack.UnpackDependencies
import ru.dalvoza.presentation.problem.retail.unpack.UnpackFactory
import scopes.ScopeRegistry

class ProblemProviders(
    val component: TaskComponent
) {
    val returnsProvider: ScopeRegistry<ReturnsProvider>
    val unpackProvider: ScopeRegistry<UnpackFactory>

    init {
        // Read once so both providers receive the same value, even if the getter would return a
        // new object on each access.
        val taskDataSourceProvider = component.taskDataSourceProvider
        val returnProblemUseCaseFactory = ReturnProblemUseCaseFactory(taskDataSourceProvider)
        val motivationDependencies = MotivationDependencies(
            rxProvider = component.rxProvider,
            useCaseFactory = returnProblemUseCaseFactory,
        )
        returnsProvider = ScopeRegistry.of(ReturnsProvider(motivationDependencies))
        unpackProvider =
            ScopeRegistry.of(UnpackFactory(
                UnpackDependencies(
                    rxProvider = component.rxProvider,
                    taskDataSourceProvider = taskDataSourceProvider,
                )
            ))
    }
}
