package ru.dalvoza.auth.di

import authcomponent.DaggerNewAuthComponent
import binding.BindingFactory
import com.google.android.play.core.assetpacks.G0_2
import coreapi.CoreApi
import dataapi.DataApi
import inject.DoubleCheck
import inject.InstanceFactory
import app.delivery2.LayoutHelper
import ru.dalvoza.auth.domain.AuthDomainProvider
import ru.dalvoza.auth.presentation.AuthPresenterProvider
import ru.dalvoza.auth.presentation.AuthViewProvider
import ru.dalvoza.data.profile.employee.EmployeeProfileProvider
import ru.dalvoza.domain.auth.AuthCustomerWithToken_Factory
import ru.dalvoza.domain.auth.AuthSourceGroup
import ru.dalvoza.domain.auth.AuthWithAppInfo
import ru.dalvoza.domain.auth.CatalogCartDataSources
import ru.dalvoza.domain.auth.CombinedAuthSources
import ru.dalvoza.domain.auth.ConfirmAuthCodeUseCaseFactory
import ru.dalvoza.domain.auth.ConfirmAuthTokenUseCaseFactory
import ru.dalvoza.domain.auth.ConfirmCustomerAuthCodeUseCaseFactory
import ru.dalvoza.domain.auth.EmployeeAuthCodeUseCase
import ru.dalvoza.domain.auth.EmployeeRegionOverrideProvider
import ru.dalvoza.domain.auth.employee.seller.GetEmployeeShopRegionFactory
import ru.dalvoza.domain.auth.employee.seller.SetCustomerRegionFactory

object NewAuthInjector {
    // Wires the auth component by hand from the core and data APIs.
    val component = lazy {
        // The whole graph is built once, on first access to component, and every later read
        // returns the same object.
        val coreApi = CoreApi.INSTANCE
        val dataApi = DataApi.INSTANCE
        val authModule = LayoutHelper()
        val authComponent = DaggerNewAuthComponent()
        val applicationInfoProvider = DaggerNewAuthComponent.ApplicationInfoProvider(coreApi)
        authComponent.applicationInfoProvider = applicationInfoProvider
        // DoubleCheck makes the store factory binding memoised, so one instance is shared.
        authComponent.storeFactoryProvider =
            DoubleCheck.provider(BindingFactory.create(authModule, applicationInfoProvider))
        authComponent.authDataSourceProvider = DaggerNewAuthComponent.AuthDataSourceProvider(dataApi)
        authComponent.employeeAuthDataSourceProvider =
            DaggerNewAuthComponent.EmployeeAuthDataSourceProvider(dataApi)
        // This reads provider fields assigned above; moving it earlier would pass fields that are
        // still unset.
        authComponent.combinedAuthSourcesProvider = CombinedAuthSources(
            authComponent.authDataSourceProvider,
            authComponent.employeeAuthDataSourceProvider,
        )
        val employeeProfileSourceProvider = DaggerNewAuthComponent.EmployeeProfileSourceProvider(dataApi)
        val employeeProfileCacheProvider = DaggerNewAuthComponent.EmployeeProfileCacheProvider(dataApi)
        // This reads applicationInfoProvider from the component, so that field must be assigned
        // first.
        authComponent.employeeProfileProvider = EmployeeProfileProvider(
            authComponent.applicationInfoProvider,
            employeeProfileSourceProvider,
            employeeProfileCacheProvider,
            1,
        )
        authComponent.authSourceGroupProvider = AuthSourceGroup(
            authComponent.authDataSourceProvider,
            authComponent.employeeAuthDataSourceProvider,
        )
        authComponent.authWithAppInfoProvider = AuthWithAppInfo(
            authComponent.authDataSourceProvider,
            authComponent.applicationInfoProvider,
        )
        authComponent.dispatchersProvider = DaggerNewAuthComponent.DispatchersProvider(coreApi)
        authComponent.sessionDataSourceProvider = DaggerNewAuthComponent.SessionDataSourceProvider(dataApi)
        authComponent.catalogDataSourceProvider = DaggerNewAuthComponent.CatalogDataSourceProvider(dataApi)
        authComponent.cartDataSourceProvider = DaggerNewAuthComponent.CartDataSourceProvider(dataApi)
        // Catalog and cart sources are grouped only for the customer-token step and are not kept
        // on the component.
        val catalogCartDataSources = CatalogCartDataSources(
            authComponent.catalogDataSourceProvider,
            authComponent.cartDataSourceProvider,
        )
        authComponent.customerDataSourceProvider = DaggerNewAuthComponent.CustomerDataSourceProvider(dataApi)
        val authCustomerWithToken = AuthCustomerWithToken_Factory.create(
            authComponent.applicationInfoProvider,
            authComponent.authDataSourceProvider,
            catalogCartDataSources,
            authComponent.sessionDataSourceProvider,
            authComponent.customerDataSourceProvider,
        )
        // Both the customer and the catalog/cart sources must be assigned before this factory is
        // built.
        authComponent.confirmCustomerAuthCodeProvider = ConfirmCustomerAuthCodeUseCaseFactory.create(
            authComponent.dispatchersProvider,
            authComponent.authDataSourceProvider,
            authComponent.sessionDataSourceProvider,
            authCustomerWithToken,
            authComponent.customerDataSourceProvider,
            authComponent.cartDataSourceProvider,
            authComponent.catalogDataSourceProvider,
        )
        authComponent.employeeProfileDataSourceProvider =
            DaggerNewAuthComponent.EmployeeProfileDataSourceProvider(dataApi)
        // Shop sources are needed only for the region lookup, so they stay local.
        val employeeShopsDataSourceProvider = DaggerNewAuthComponent.EmployeeShopsDataSourceProvider(dataApi)
        authComponent.getEmployeeShopRegionProvider = GetEmployeeShopRegionFactory(
            authComponent.dispatchersProvider,
            authComponent.employeeProfileDataSourceProvider,
            employeeShopsDataSourceProvider,
            authComponent.authDataSourceProvider,
        )
        val isEmployeeRegionOverriden = EmployeeRegionOverrideProvider(authComponent.authDataSourceProvider)
        // This depends on getEmployeeShopRegionProvider, so that field must be assigned before
        // this point.
        val setCustomerRegion = SetCustomerRegionFactory(
            authComponent.authDataSourceProvider,
            authComponent.getEmployeeShopRegionProvider,
            isEmployeeRegionOverriden,
        )
        authComponent.confirmEmployeeAuthCodeProvider = EmployeeAuthCodeUseCase(
            authComponent.employeeAuthDataSourceProvider,
            authComponent.employeeProfileDataSourceProvider,
            setCustomerRegion,
            authComponent.dispatchersProvider,
        )
        // Both confirm providers must be assigned before this line; it takes the customer and the
        // employee variants.
        authComponent.confirmAuthCodeProvider = ConfirmAuthCodeUseCaseFactory(
            authComponent.confirmCustomerAuthCodeProvider,
            authComponent.confirmEmployeeAuthCodeProvider,
        )
        // The token confirmation is passed only to G0_2 and is not stored on the component.
        val confirmAuthToken = ConfirmAuthTokenUseCaseFactory(
            authComponent.confirmCustomerAuthCodeProvider,
            authComponent.confirmEmployeeAuthCodeProvider,
        )
        // Every component field passed here must already be assigned, so this comes after all of
        // them.
        val authDependencies = G0_2(
            authComponent.storeFactoryProvider,
            authComponent.combinedAuthSourcesProvider,
            authComponent.employeeProfileProvider,
            authComponent.authSourceGroupProvider,
            authComponent.authWithAppInfoProvider,
            authComponent.confirmAuthCodeProvider,
            confirmAuthToken,
        )
        // Domain, presenter and view are built eagerly inside this lazy block and wrapped as fixed
        // instances.
        val authDomain = InstanceFactory.create(AuthDomainProvider(authDependencies))
        val authPresenter = AuthPresenterProvider(authDomain, authComponent.dispatchersProvider)
        authComponent.authViewFactoryProvider = InstanceFactory.create(AuthViewProvider(authPresenter))
        authComponent
    }
}
