package ru.dalvoza.design.supportcase.di

import app.data.DataComponent
import app.di.AppComponent
import app.di.support.ComponentImpl
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import mvi.StoreModule
import mvifactory.StoreModuleStoreFactoryFactory
import ru.dalvoza.design.supportcase.presentation.SupportCaseAssistedFactory
import ru.dalvoza.design.supportcase.presentation.SupportCaseFactory
import ru.dalvoza.domain.auth.GetRegionFactory
import ru.dalvoza.domain.auth.IsCustomerAuthorizedFactory
import ru.dalvoza.domain.auth.employee.EmployeeAuthWrapperFactory
import ru.dalvoza.domain.crash.CrashFactory
import ru.dalvoza.domain.registration.employee.GetEmployeeDeviceRegistrationFactory
import supportcasestore.SupportCaseStoreFactoryFactory
import user.GetSavedUserFactory

object SupportCaseInjector {

    // Wires the component's providers from the app-wide and data components.
    val component: ComponentImpl by lazy {
        val appComponent = AppComponent.INSTANCE
        val dataComponent = DataComponent.INSTANCE
        val storeModule = StoreModule()
        val componentImpl = ComponentImpl()
        // DoubleCheck memoizes the store factory, so every store created through this component
        // shares one instance.
        componentImpl.storeFactoryProvider = DoubleCheck.provider(
            StoreModuleStoreFactoryFactory.create(storeModule, ComponentImpl.StoreFactoryProvider(appComponent))
        )
        componentImpl.schedulersProvider = ComponentImpl.SchedulersProvider(appComponent)
        componentImpl.dispatchersProvider = ComponentImpl.DispatchersProvider(appComponent)
        componentImpl.commonDataSourceProvider = ComponentImpl.CommonDataSourceProvider(dataComponent)
        componentImpl.getDalvozaDeviceIdProvider = GetEmployeeDeviceRegistrationFactory(
            ComponentImpl.EmployeeDeviceRegistrationDataSourceProvider(dataComponent)
        )
        componentImpl.isEmployeeAuthorizedProvider = EmployeeAuthWrapperFactory(
            ComponentImpl.AuthDataSourceProvider(dataComponent)
        )
        componentImpl.employeeProfileDataSourceProvider = ComponentImpl.EmployeeProfileDataSourceProvider(dataComponent)
        componentImpl.authStoreProvider = ComponentImpl.AuthStoreProvider(dataComponent)
        // Reads componentImpl.authStoreProvider, so this must stay after the assignment above it.
        componentImpl.isCustomerAuthorizedProvider = IsCustomerAuthorizedFactory.create(componentImpl.authStoreProvider)
        componentImpl.getSavedUserProvider = GetSavedUserFactory(ComponentImpl.UserDataSourceProvider(dataComponent))
        // Built from the same auth store provider. It is only used by CrashFactory and is not kept
        // on the component.
        val getRegionFactory = GetRegionFactory.create(componentImpl.authStoreProvider)
        // Every provider passed here must already be assigned above. A later assignment would hand
        // CrashFactory a null or stale provider.
        val crashFactory = CrashFactory(
            componentImpl.dispatchersProvider,
            componentImpl.commonDataSourceProvider,
            componentImpl.getDalvozaDeviceIdProvider,
            componentImpl.isEmployeeAuthorizedProvider,
            componentImpl.employeeProfileDataSourceProvider,
            componentImpl.isCustomerAuthorizedProvider,
            componentImpl.getSavedUserProvider,
            getRegionFactory
        )
        val supportCaseStoreFactoryFactory = SupportCaseStoreFactoryFactory(
            componentImpl.storeFactoryProvider,
            componentImpl.schedulersProvider,
            crashFactory
        )
        val supportCaseFactory = SupportCaseFactory(supportCaseStoreFactoryFactory, componentImpl.schedulersProvider)
        // InstanceFactory wraps the already built assisted factory, so every lookup returns that
        // same object.
        componentImpl.supportCaseFactoryProvider = InstanceFactory.create(SupportCaseAssistedFactory(supportCaseFactory))
        componentImpl
    }

}
