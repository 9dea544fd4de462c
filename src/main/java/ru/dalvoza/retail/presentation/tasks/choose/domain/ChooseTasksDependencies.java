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
    public final P8.a_2<a3.f_2> contextProvider;
    public final P8.a_2<ChooseTaskService> presenterProvider;
    public final P8.a_2<GetEmployeeTasksUseCase> schedulerProvider;
    public final P8.a_2<EmployeeProfile> sellerProvider;


    public ChooseTasksDependencies(u8.g_2 storeFactory, u8.g_2 employeeTasks, EmployeeProfileFactory employeeProfileFactory, ServiceProvider serviceProvider) {
        this.contextProvider = storeFactory;
        this.schedulerProvider = employeeTasks;
        // The EmployeeProfileFactory itself is stored as the EmployeeProfile provider.
        this.sellerProvider = employeeProfileFactory;
        this.presenterProvider = serviceProvider;
    }
}
