package ru.dalvoza.auth.di

import app.di.ComponentHolder as AppComponentHolder
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import ru.dalvoza.auth.domain.NewAuthStoreFactory
import ru.dalvoza.auth.presentation.NewAuthViewModelImpl
import ru.dalvoza.core.rx.RxDispatchers
import ru.dalvoza.domain.auth.AuthCustomerWithToken
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.domain.auth.ConfirmAuthCodeUseCase
import ru.dalvoza.domain.auth.ConfirmCustomerAuthCode
import ru.dalvoza.domain.auth.ConfirmEmployeeAuthCode
import ru.dalvoza.domain.auth.EmployeeRegionOverride
import ru.dalvoza.domain.auth.UserDataReducer
import ru.dalvoza.domain.auth.employee.seller.GetEmployeeShopRegion
import ru.dalvoza.domain.auth.employee.seller.SetCustomerRegion

object NewAuthInjector {
    // Wires the auth component by hand from the app's graph.
    val component = lazy {
        // The whole graph is built once, on first access to component, and every later read
        // returns the same object. ComponentHolder.instance must be set by then.
        val app = checkNotNull(AppComponentHolder.instance) { "ComponentHolder.instance is not set" }
        val storeFactory = DefaultStoreFactory()
        val authDataSource = app.getAuthRepository2()
        val employeeAuthDataSource = app.getEmployeeAuth()
        val dispatchers = app.rxHolder
        // Catalog and cart sources are grouped only for the customer-token step.
        val userDataReducer = UserDataReducer(app.getCatalogRepository(), app.getCartRepository())
        val authCustomerWithToken = AuthCustomerWithToken(
            app.applicationInfo,
            authDataSource,
            userDataReducer,
            app.getProfileRepository(),
            app.getCheckRepository(),
        )
        val confirmCustomerAuthCode = ConfirmCustomerAuthCode(
            dispatchers,
            authDataSource,
            app.getProfileRepository(),
            authCustomerWithToken,
            app.getCheckRepository(),
            app.getCartRepository(),
            app.getCatalogRepository(),
        )
        // Shop sources are needed only for the region lookup of a seller.
        val getEmployeeShopRegion = GetEmployeeShopRegion(
            dispatchers,
            app.getEmployeeProfile(),
            app.getEmployeeShopsDataSource(),
            authDataSource,
        )
        val setCustomerRegion = SetCustomerRegion(
            authDataSource,
            getEmployeeShopRegion,
            EmployeeRegionOverride(authDataSource),
        )
        val confirmAuthCode = ConfirmAuthCodeUseCase(
            confirmCustomerAuthCode,
            ConfirmEmployeeAuthCode(employeeAuthDataSource, setCustomerRegion),
        )
        // Customers ask their codes from the customer source; employees and sellers from the
        // employee one.
        val storeFactories = NewAuthStoreFactory.Factory { authType ->
            NewAuthStoreFactory(
                storeFactory,
                if (authType == AuthType.CUSTOMER) authDataSource else employeeAuthDataSource,
                confirmAuthCode,
                authType,
            )
        }
        NewAuthComponent(NewAuthViewModelImpl.Factory(storeFactories, RxDispatchers))
    }
}
