/*
 * Builds the choose-task component graph by hand on the first read of component. It takes the app
 * component, wraps its task data source, employee profile and context in factories and providers,
 * and chains them into dependencies, a tasks factory and a presenter factory. The result is
 * exposed as a ChooseTaskComponentProvider.
 */
package ru.dalvoza.retail.presentation.tasks.choose.di

import app.choose.ChooseTaskComponentProvider
import app.di.ComponentHolder
import app.tasks.GetEmployeeTasksFactory
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import ru.dalvoza.domain.auth.employee.seller.EmployeeProfileFactory
import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTasksDependencies
import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTasksFactory
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskComponentImpl
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskResourceManager
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTasksPresenterComponent
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTasksPresenterFactory

object ChooseTaskInjector {
    // Wires the choose-task component by hand from the app component.
    val component = lazy {
        // ComponentHolder.instance must be set before component.value is first read. Otherwise
        // this throws, and a failed lazy initializer runs again on the next access.
        val appComponent = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        // Every get() returns the same single DefaultStoreFactory.
        val storeFactory = dagger.internal.InstanceFactory.create<StoreFactory>(DefaultStoreFactory())
        // The lambda reads the task data source from the app component only when the factory
        // invokes it.
        val employeeTasksFactory = GetEmployeeTasksFactory { appComponent.getTaskDataSource() }
        val employeeProfileFactory = EmployeeProfileFactory { appComponent.getEmployeeProfile() }
        // Each get() constructs a new ChooseTaskResourceManager around the app context.
        val resourceManager = javax.inject.Provider { ChooseTaskResourceManager(appComponent.context()) }
        val dependencies = ChooseTasksDependencies(storeFactory, employeeTasksFactory, employeeProfileFactory, resourceManager)
        val tasksFactory = dagger.internal.InstanceFactory.create(ChooseTasksFactory(dependencies))
        val presenterFactory = ChooseTasksPresenterFactory(ChooseTasksPresenterComponent(tasksFactory))
        object : ChooseTaskComponentProvider {
            override fun provideComponent(): ChooseTaskComponentImpl.Factory = presenterFactory
        }
    }
}
