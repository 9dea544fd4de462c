package ru.dalvoza.retail.presentation.tasks.choose.di

import choose.DaggerChooseTasksComponent
import core.AppComponent
import factories.ComponentFactory
import inject.Providers
import inject.ScopeRegistry
import app.delivery2.LayoutHelper
import ru.dalvoza.domain.auth.employee.seller.EmployeeProfileFactory
import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTasksDependencies
import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTasksFactory
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTasksPresenterComponent
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTasksPresenterFactory
import app.shipping2.ServiceProvider
import app.tasks.GetEmployeeTasksFactory

object ChooseTaskInjector {
    // Wires the choose-task component by hand from the app and data components.
    val component = lazy {
        val appComponent = AppComponent.Holder.INSTANCE
        val dataComponent = data.AppComponent.AppComponentHolder.INSTANCE
        val layoutHelper = LayoutHelper()
        val chooseTasksComponent = DaggerChooseTasksComponent()
        chooseTasksComponent.scopedComponentProvider = ScopeRegistry.scoped(ComponentFactory.create(layoutHelper, DaggerChooseTasksComponent.ComponentDependencyProvider(appComponent)))
        val taskDataSource = DaggerChooseTasksComponent.TaskDataSourceProvider(dataComponent)
        chooseTasksComponent.employeeTasksFactory = GetEmployeeTasksFactory(taskDataSource)
        val employeeProfileDataSource = DaggerChooseTasksComponent.EmployeeProfileDataSourceProvider(dataComponent)
        val employeeProfileFactory = EmployeeProfileFactory(employeeProfileDataSource)
        val serviceProvider = ServiceProvider(DaggerChooseTasksComponent.ServiceDependencyProvider(appComponent), 1)
        // Reads the two fields assigned above, so those assignments must stay first.
        val dependencies = ChooseTasksDependencies(chooseTasksComponent.scopedComponentProvider, chooseTasksComponent.employeeTasksFactory, employeeProfileFactory, serviceProvider)
        val tasksFactory = Providers.of(ChooseTasksFactory(dependencies))
        // Assigned last; the presenter factory wraps the tasks factory built from the
        // dependencies.
        chooseTasksComponent.presenterFactoryProvider = Providers.of(ChooseTasksPresenterFactory(ChooseTasksPresenterComponent(tasksFactory)))
        chooseTasksComponent
    }
}
