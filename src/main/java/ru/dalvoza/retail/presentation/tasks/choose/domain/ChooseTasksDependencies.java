/*
 * Keeps four providers that ChooseTasksFactory reads afresh on every create call. Storing them
 * here fetches nothing, so each get happens only when a store factory is built.
 */
package ru.dalvoza.retail.presentation.tasks.choose.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee;
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskResourceManager;

import app.tasks.GetEmployeeTasksUseCase;

/**
 * Go by each field's type parameter: contextProvider supplies the StoreFactory, schedulerProvider
 * GetEmployeeTasksUseCase, sellerProvider GetCurrentEmployee, presenterProvider the resources.
 */
public final class ChooseTasksDependencies {
    public final javax.inject.Provider<StoreFactory> contextProvider;
    public final javax.inject.Provider<ChooseTaskResourceManager> presenterProvider;
    public final javax.inject.Provider<GetEmployeeTasksUseCase> schedulerProvider;
    public final javax.inject.Provider<GetCurrentEmployee> sellerProvider;


    /**
     * Parameters arrive as store factory, tasks use case, employee and resources, which is not the
     * field declaration order. Each is kept exactly as given, with no null check, so a null shows
     * up only when ChooseTasksFactory calls get.
     */
    public ChooseTasksDependencies(javax.inject.Provider<StoreFactory> storeFactory, javax.inject.Provider<GetEmployeeTasksUseCase> employeeTasks, javax.inject.Provider<GetCurrentEmployee> employeeProfileFactory, javax.inject.Provider<ChooseTaskResourceManager> resourceManager) {
        this.contextProvider = storeFactory;
        this.schedulerProvider = employeeTasks;
        // The EmployeeProfileFactory itself is stored as the GetCurrentEmployee provider.
        this.sellerProvider = employeeProfileFactory;
        this.presenterProvider = resourceManager;
    }
}
