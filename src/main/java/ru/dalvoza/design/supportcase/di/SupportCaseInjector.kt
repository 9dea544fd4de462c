/*
 * Builds the support-case feature's component lazily from the app-wide component graph. A report
 * use case is assembled from app repositories, and providers hand a store factory and the app
 * scheduler provider to the presentation factory. Once the lazy block completes, later callers
 * share the same component.
 */
package ru.dalvoza.design.supportcase.di

import app.di.ComponentHolder as AppComponentHolder
import app.profile.ProfileDetails
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import javax.inject.Provider
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.design.supportcase.domain.SupportCaseStoreFactory
import ru.dalvoza.design.supportcase.presentation.SupportCaseDependencies
import ru.dalvoza.design.supportcase.presentation.SupportCaseFactory
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.auth.employee.EmployeeAuthWrapper
import ru.dalvoza.domain.crash.ReportSupportCase
import ru.dalvoza.domain.registration.employee.GetEmployeeDeviceRegistration

object SupportCaseInjector {

    /**
     * Wires the component from the app's graph once, on first access; ComponentHolder.instance
     * must be set by then.
     */
    val component: SupportCaseComponent by lazy {
        val app = checkNotNull(AppComponentHolder.instance) { "ComponentHolder.instance is not set" }
        // One store factory serves every store created through this component.
        val storeFactory = DefaultStoreFactory()
        // Built once inside the lazy block, so every store factory the provider below creates
        // shares this use case instance.
        val reportSupportCase = ReportSupportCase(
            app.rxHolder,
            app.getCommonRepository(),
            GetEmployeeDeviceRegistration(app.getEmployeeRegistration()),
            EmployeeAuthWrapper(app.getEmployeeAuth()),
            app.getEmployeeProfile(),
            AuthStateObservable(app.getAuthRepository2()),
            ProfileDetails(app.getProfileRepository()),
            UserUseCase(app.getAuthRepository2()),
        )
        // Each get() constructs a fresh SupportCaseStoreFactory, but all of them share the
        // captured storeFactory, scheduler provider and reportSupportCase.
        val domainProvider = Provider { SupportCaseStoreFactory(storeFactory, app.schedulerProvider, reportSupportCase) }
        val rxProvider = Provider<SchedulerProvider> { app.schedulerProvider }
        SupportCaseComponent(SupportCaseFactory(SupportCaseDependencies(domainProvider, rxProvider)))
    }
}
