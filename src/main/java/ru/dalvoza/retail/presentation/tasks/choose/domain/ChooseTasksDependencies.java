package ru.dalvoza.retail.presentation.tasks.choose.domain;

import ru.dalvoza.domain.auth.employee.seller.EmployeeProfile;
import ru.dalvoza.domain.auth.employee.seller.EmployeeProfileFactory;
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskService;

import app.shipping2.ServiceProvider;

import app.tasks.GetEmployeeTasksUseCase;

/**
 * Go by each field's type parameter: contextProvider supplies a3.f_2, schedulerProvider
 * GetEmployeeTasksUseCase, presenterProvider ChooseTaskService.
 */
public final class ChooseTasksDependencies {
    public final javax.inject.Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> contextProvider;
    public final javax.inject.Provider<ChooseTaskService> presenterProvider;
    public final javax.inject.Provider<GetEmployeeTasksUseCase> schedulerProvider;
    public final javax.inject.Provider<EmployeeProfile> sellerProvider;


    public ChooseTasksDependencies(dagger.internal.Provider storeFactory, dagger.internal.Provider employeeTasks, EmployeeProfileFactory employeeProfileFactory, ServiceProvider serviceProvider) {
        this.contextProvider = storeFactory;
        this.schedulerProvider = employeeTasks;
        // The EmployeeProfileFactory itself is stored as the EmployeeProfile provider.
        this.sellerProvider = employeeProfileFactory;
        this.presenterProvider = serviceProvider;
    }
}
