/*
 * Wires the secure-auth dependency graph by hand into a SecureAuthComponent, built once from the
 * app-wide component and component holder. Providers are set on the component first, because later
 * factories read them back from its fields. The user logout and the employee logout are merged
 * into one CombinedLogoutFactory, which fills the domain dependencies together with the store and
 * serial-number providers. The domain factory, user provider and a promotion-backed view provider
 * then form the presentation dependencies, whose view-model factory is the last field set.
 */
package ru.dalvoza.secure.di

import components.SecureAuthComponent
import app.di.AppComponent
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import factories.StoreModuleFactory
import modules.SecureAuthModule
import app.di.ComponentHolder as AppComponentHolder
import ru.dalvoza.data.promotion.PromotionProvider
import ru.dalvoza.domain.auth.UserLogoutFactory
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogoutFactory
import ru.dalvoza.domain.common.CombinedLogoutFactory
import ru.dalvoza.domain.order.employee.EmployeeDeliveryHolderFactory
import ru.dalvoza.secure.domain.SecureAuthStoreFactory
import ru.dalvoza.secure.domain.SecureDomainFactory
import ru.dalvoza.secure.presentation.SecureAuthView
import javax.inject.Provider
import ru.dalvoza.secure.presentation.SecurePresentationDependencies
import ru.dalvoza.secure.presentation.SecurePresentationFactory

object SecureAuthInjector {

    /**
     * Built once on first access. AppComponent.INSTANCE and AppComponentHolder.instance must
     * already be set by then.
     */
    val component by lazy {
        val appComponent = AppComponent.INSTANCE
        // Fails with an IllegalStateException carrying this message when the holder is unset,
        // instead of passing null into every provider built from it.
        val componentHolder = checkNotNull(AppComponentHolder.instance) { "ComponentHolder.instance is not set" }
        val module = SecureAuthModule()
        val component = SecureAuthComponent()
        // DoubleCheck memoizes the first store it creates, so every consumer of this provider
        // shares one store instance.
        component.storeProvider = DoubleCheck.provider(
            StoreModuleFactory.create(module, SecureAuthComponent.StoreSourceProvider(appComponent))
        )
        component.serialNumberProvider = SecureAuthComponent.SerialNumberProvider(componentHolder)
        component.userProvider = SecureAuthComponent.UserProvider(appComponent)
        component.userLogoutProvider = UserLogoutFactory.create(
            component.userProvider,
            SecureAuthComponent.CommonDataSourceProvider(componentHolder),
            SecureAuthComponent.AuthDataSourceProvider(componentHolder),
            SecureAuthComponent.CartDataSourceProvider(componentHolder),
            SecureAuthComponent.CatalogDataSourceProvider(componentHolder),
            SecureAuthComponent.DeviceRegistrationDataSourceProvider(componentHolder),
            SecureAuthComponent.CheckDataSourceProvider(componentHolder),
            SecureAuthComponent.ProfileRepositoryProvider(componentHolder)
        )
        component.employeeProvider = SecureAuthComponent.EmployeeProvider(componentHolder)
        // Kept in a local so the same provider instance goes both to the component field and to
        // EmployeeDeliveryHolderFactory.
        val deliveryDataSource = SecureAuthComponent.DeliveryDataSourceProvider(componentHolder)
        component.deliveryDataSourceProvider = deliveryDataSource
        component.employeeDataProvider = SecureAuthComponent.EmployeeDataProvider(componentHolder)
        val employeeDeliveryHolderFactory = EmployeeDeliveryHolderFactory(deliveryDataSource)
        val employeeLogoutFactory = EmployeeLogoutFactory.create(
            component.employeeProvider,
            component.deliveryDataSourceProvider,
            component.employeeDataProvider,
            employeeDeliveryHolderFactory,
            component.serialNumberProvider
        )
        val combinedLogoutFactory = CombinedLogoutFactory(component.userLogoutProvider, employeeLogoutFactory)
        // The fields are set after construction and must all be filled before
        // SecureDomainFactory receives the object.
        val domainDependencies = ru.dalvoza.secure.domain.SecureDomainDependencies()
        domainDependencies.storeFactory = component.storeProvider
        domainDependencies.biometricDataSource = component.serialNumberProvider
        domainDependencies.logout = combinedLogoutFactory
        // InstanceFactory wraps the already-built factory as a Provider that returns that same
        // object on each get.
        val domainFactory = InstanceFactory.create<SecureAuthStoreFactory.StoreHolder>(SecureDomainFactory(domainDependencies))
        // Created once outside the lambda below, so each SecureAuthView request calls get on this
        // single instance and casts its result.
        val promotionProvider = PromotionProvider(SecureAuthComponent.PromotionSourceProvider(appComponent), 5)
        val dependencies = SecurePresentationDependencies(
            domainFactory,
            component.userProvider,
            Provider { promotionProvider.get() as SecureAuthView }
        )
        component.viewModelFactoryProvider = InstanceFactory.create(SecurePresentationFactory(dependencies))
        // Becomes the lazy value, so every later read of component returns this same wired
        // instance without rebuilding it.
        component
    }
}
