package ru.pridano.courier.presentation.deliveries.pass.pay.di

import component.TwoCanPaymentComponent
import component.TwoCanPaymentComponentImpl
import component.TwoCanPaymentImplFactory

import connection.ConnectionCheckUseCaseFactory
import connection.ConnectionStateUseCaseFactory

import core.CoreDependencies

import datasource.DataSourceDependencies

import factory.ContextIndexedFactory

import inject.CachingProvider
import inject.InstanceProvider
import inject.ProviderWrapper

import module.StoreModule

import provision.StoreModuleFactory

import ru.dalvoza.data.auth.AuthIndexedFactory
import ru.dalvoza.data.profile.employee.EmployeeProfileIndexedFactory
import ru.dalvoza.domain.order.employee.CommonSettingsUseCaseFactory
import ru.dalvoza.domain.order.employee.CommonUseCaseFactory
import ru.dalvoza.domain.order.employee.DeliveryStateUseCaseFactory
import ru.dalvoza.domain.order.employee.DeliveryUseCaseFactory
import ru.dalvoza.domain.payment.EmployeePaymentStateUseCaseFactory
import ru.dalvoza.domain.payment.EmployeePaymentUseCaseFactory
import app.payment.PaymentUseCaseFactory
import ru.dalvoza.domain.permissions.NeverAskPermissionErrorResolverFactoryDelegate
import ru.dalvoza.domain.permissions.NeverAskPermissionErrorResolverFactoryImpl
import ru.dalvoza.domain.permissions.PermissionCheckUseCaseFactory
import ru.dalvoza.domain.permissions.PermissionRequestUseCaseFactory
import ru.dalvoza.domain.profile.employee.EmployeeProfileUseCaseFactory
import ru.dalvoza.presentation.twocan.impl.PaymentCallbackHandlerFactoryImpl
import ru.dalvoza.presentation.twocan.impl.TwoCanDependencies
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingPaymentViewModelProvider
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStoreProvider
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.vm.ChooseTerminalViewModelFactoryImpl
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.CardPaymentStoreFactoryImpl
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.CardPaymentStoreProvider
import ru.pridano.courier.presentation.deliveries.pass.pay.card.vm.CardPaymentViewModelFactoryImpl
import ru.pridano.courier.presentation.deliveries.pass.pay.card.vm.CardPaymentViewModelProvider
import ru.pridano.courier.presentation.deliveries.pass.pay.cash.CashPaymentViewModelFactoryImpl
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store.PelneLinRegistrationStoreFactoryImpl
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store.PelneLinRegistrationStoreProvider
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.vm.PelneLinRegistrationViewModelFactoryImpl
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.vm.PelneLinRegistrationViewModelProvider

import viewmodel.StoreViewModelProvider

/**
 * Holds one payment component per process. The `lazy` block runs on the first getComponent call,
 * and the result is reused after that.
 */
object TwoCanPaymentInjector {

    // Builds the payment component by hand and wires every provider it exposes
    private val component: Lazy<TwoCanPaymentComponent> = lazy {
        // The shared singletons are read once, on first access. Whatever they hold at that moment
        // stays captured for as long as this component lives.
        val deps = CoreDependencies.INSTANCE
        val modules = DataSourceDependencies.INSTANCE
        val storeModule = StoreModule()
        val impl = TwoCanPaymentComponentImpl()

        val contextProvider = TwoCanPaymentComponentImpl.ContextProvider(deps)
        // Fields on impl are read back further down (impl.contextProvider two lines below,
        // impl.twoCanPaymentProvider when building the terminal provider). Each assignment must
        // therefore come before any read of the same field.
        impl.contextProvider = contextProvider
        val gsonProvider = TwoCanPaymentComponentImpl.GsonProvider(deps)
        val delegateFactory = TwoCanDependencies(contextProvider, gsonProvider)
        val twoCanPaymentFactory = InstanceProvider.create(PaymentCallbackHandlerFactoryImpl(delegateFactory))
        // twoCanTerminalProvider reads this field, so this assignment has to stay above it.
        impl.twoCanPaymentProvider = CachingProvider.of(
            TwoCanPaymentImplFactory(impl.contextProvider, ProviderWrapper(twoCanPaymentFactory))
        )
        impl.resourcesProvider = ContextIndexedFactory(impl.contextProvider, 5)
        impl.storeFactoryProvider = CachingProvider.of(
            StoreModuleFactory.create(storeModule, TwoCanPaymentComponentImpl.StoreDependencyProvider(deps))
        )
        impl.dispatchersProvider = TwoCanPaymentComponentImpl.DispatchersProvider(deps)

        // Each data source is kept in a local and also stored on impl. Later lines use either one,
        // and both are the same object.
        val deliveryDataSourceProvider = TwoCanPaymentComponentImpl.DeliveryDataSourceProvider(modules)
        impl.deliveryDataSourceProvider = deliveryDataSourceProvider
        impl.deliveryUseCaseProvider = DeliveryUseCaseFactory(deliveryDataSourceProvider)
        val employeePaymentDataSourceProvider = TwoCanPaymentComponentImpl.EmployeePaymentDataSourceProvider(modules)
        impl.employeePaymentDataSourceProvider = employeePaymentDataSourceProvider
        impl.employeePaymentUseCaseProvider = EmployeePaymentUseCaseFactory(employeePaymentDataSourceProvider)
        val employeePaymentStateUseCase = EmployeePaymentStateUseCaseFactory(impl.employeePaymentDataSourceProvider)
        impl.employeePaymentStateUseCaseProvider = employeePaymentStateUseCase
        // The terminal provider is built from the payment provider assigned above. The card store
        // and the PelneLin registration store both receive this same instance.
        val twoCanTerminalProvider = AuthIndexedFactory(impl.twoCanPaymentProvider, 5)
        impl.twoCanTerminalProvider = twoCanTerminalProvider

        // The state use case passed here is the instance stored as
        // employeePaymentStateUseCaseProvider. The cash view model further down gets the same one,
        // so the card and cash flows share it.
        val cardPaymentStore = CardPaymentStoreProvider(
            impl.storeFactoryProvider,
            impl.dispatchersProvider,
            impl.deliveryUseCaseProvider,
            impl.employeePaymentUseCaseProvider,
            employeePaymentStateUseCase,
            twoCanTerminalProvider,
        )
        val cardPaymentStoreFactory = InstanceProvider.create(CardPaymentStoreFactoryImpl(cardPaymentStore))
        val cardPaymentViewModel = CardPaymentViewModelProvider(impl.resourcesProvider, cardPaymentStoreFactory)
        impl.cardPaymentViewModelFactory = InstanceProvider.create(CardPaymentViewModelFactoryImpl(cardPaymentViewModel))

        val connectionDataSourceProvider = TwoCanPaymentComponentImpl.ConnectionDataSourceProvider(modules)
        impl.connectionDataSourceProvider = connectionDataSourceProvider
        impl.connectionStateUseCaseProvider = ConnectionStateUseCaseFactory(connectionDataSourceProvider)
        impl.connectionCheckUseCaseProvider = ConnectionCheckUseCaseFactory(impl.connectionDataSourceProvider)
        impl.employeeProfileRepositoryProvider = EmployeeProfileIndexedFactory(impl.contextProvider, 2)

        val permissionsDataSourceProvider = TwoCanPaymentComponentImpl.PermissionsDataSourceProvider(modules)
        impl.permissionsDataSourceProvider = permissionsDataSourceProvider
        val neverAskPermissionErrorResolverFactory = NeverAskPermissionErrorResolverFactoryImpl.create(
            NeverAskPermissionErrorResolverFactoryDelegate.create(permissionsDataSourceProvider)
        )
        impl.permissionRequestUseCaseProvider = PermissionRequestUseCaseFactory(
            impl.permissionsDataSourceProvider,
            ProviderWrapper(neverAskPermissionErrorResolverFactory),
        )
        // This check use case is never stored on impl. Only the choose-terminal store receives it.
        val permissionCheckUseCase = PermissionCheckUseCaseFactory(impl.permissionsDataSourceProvider)

        val chooseTerminalStore = ChooseTerminalStoreProvider(
            impl.storeFactoryProvider,
            impl.dispatchersProvider,
            impl.connectionStateUseCaseProvider,
            impl.connectionCheckUseCaseProvider,
            impl.employeeProfileRepositoryProvider,
            impl.permissionRequestUseCaseProvider,
            permissionCheckUseCase,
        )
        val chooseTerminalViewModel = StoreViewModelProvider(impl.resourcesProvider, chooseTerminalStore)
        impl.chooseTerminalViewModelFactory = InstanceProvider.create(ChooseTerminalViewModelFactoryImpl(chooseTerminalViewModel))

        // This is read only by the PelneLin registration store. It must stay above that store's
        // construction.
        impl.deliveryStateUseCaseProvider = DeliveryStateUseCaseFactory(impl.deliveryDataSourceProvider)
        val commonDataSourceProvider = TwoCanPaymentComponentImpl.CommonDataSourceProvider(modules)
        impl.commonDataSourceProvider = commonDataSourceProvider
        impl.commonUseCaseProvider = CommonUseCaseFactory(commonDataSourceProvider)
        impl.commonSettingsUseCaseProvider = CommonSettingsUseCaseFactory(impl.commonDataSourceProvider)
        val profileDataSourceProvider = TwoCanPaymentComponentImpl.ProfileDataSourceProvider(modules)
        // The same profile data source fills both constructor arguments.
        val employeeProfileUseCase = EmployeeProfileUseCaseFactory(profileDataSourceProvider, profileDataSourceProvider)

        val pelneLinRegistrationStore = PelneLinRegistrationStoreProvider(
            impl.storeFactoryProvider,
            impl.dispatchersProvider,
            impl.deliveryUseCaseProvider,
            impl.deliveryStateUseCaseProvider,
            impl.commonUseCaseProvider,
            impl.commonSettingsUseCaseProvider,
            employeeProfileUseCase,
            impl.twoCanTerminalProvider,
        )
        val pelneLinRegistrationStoreFactory = InstanceProvider.create(PelneLinRegistrationStoreFactoryImpl(pelneLinRegistrationStore))
        val pelneLinRegistrationViewModel = PelneLinRegistrationViewModelProvider(impl.resourcesProvider, pelneLinRegistrationStoreFactory)
        impl.pelneLinRegistrationViewModelFactory = InstanceProvider.create(
            PelneLinRegistrationViewModelFactoryImpl(pelneLinRegistrationViewModel)
        )

        // This is built on the same employee payment data source as the card flow's use cases.
        val paymentUseCase = PaymentUseCaseFactory(impl.employeePaymentDataSourceProvider)
        val cashPaymentViewModel = IssuingPaymentViewModelProvider(
            impl.dispatchersProvider,
            paymentUseCase,
            impl.employeePaymentStateUseCaseProvider,
        )
        impl.cashPaymentViewModelFactory = InstanceProvider.create(CashPaymentViewModelFactoryImpl(cashPaymentViewModel))
        impl
    }

    /**
     * Under Kotlin's default `lazy` mode, concurrent first calls build the component once. If the
     * block throws, the exception reaches the caller and the next call runs the block again.
     */
    fun getComponent(): TwoCanPaymentComponent = component.value
}
