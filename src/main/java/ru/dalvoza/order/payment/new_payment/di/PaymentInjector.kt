/*
 * Builds the new-payment object graph once, lazily, by filling a PaymentModule with data sources
 * drawn from the two AppComponent singletons and then layering factories on them. Data flows
 * upward in one pass: data sources, then use cases wrapping them, then employee access and the
 * payment-options filter, then the store factory, and last the presentation providers wrapping
 * that store. Module properties are assigned and read back inside the same block, so the order of
 * assignments is part of the wiring.
 */
package ru.dalvoza.order.payment.new_payment.di

import app.di.AppComponent as AppComponentRoot
import component.PaymentModule
import app.di.AppComponent
import app.delivery3.GetDeliveryUseCaseFactory
import app.delivery2.LayoutHelper
import dagger.internal.InstanceFactory
import app.device.ProviderFactory2
import ru.dalvoza.domain.order.OrderUseCaseProvider
import ru.dalvoza.domain.order.employee.EmployeeAccessFactory
import ru.dalvoza.domain.order.employee.EmployeeCommonFactory
import ru.dalvoza.domain.order.employee.EmployeeCommonHolderFactory
import ru.dalvoza.domain.order.employee.EmployeeDeliveryTrackerFactory
import ru.dalvoza.domain.payment.AwaitPaymentSuccessFactory
import ru.dalvoza.domain.payment.CheckoutUseCaseFactory
import ru.dalvoza.domain.payment.PaymentActionInvokerFactory
import ru.dalvoza.domain.payment.PaymentFlowUseCaseFactory2
import ru.dalvoza.domain.payment.SupportedPaymentOptionsFilterFactory
import ru.dalvoza.domain.profile.employee.EmployeeProfileLoaderFactory
import ru.dalvoza.order.payment.new_payment.domain.NewPaymentDependencies
import ru.dalvoza.order.payment.new_payment.domain.NewPaymentStoreFactory
import ru.dalvoza.order.payment.new_payment.presentation.NewPaymentProviders
import ru.dalvoza.order.payment.new_payment.presentation.NewPaymentProvidersFactory
import ru.dalvoza.presentation.referral.GetWebHostFactory
import ru.dalvoza.presentation.referral.ReferralDeeplinkUseCaseFactory
import app.tasks.TaskSourceFactory

object PaymentInjector {
    /**
     * Kotlin's lazy builds the graph on the first read of component.value and returns that same
     * PaymentModule on every later read.
     */
    val component = lazy {
        val appComponent = AppComponentRoot.INSTANCE
        val diComponent = AppComponent.INSTANCE
        val lifecycleCallbacks = LayoutHelper()
        with(PaymentModule()) {
            // Set first because the action invoker, checkout, payment flow, payment filter and
            // store dependencies all read applicationInfo below.
            this.applicationInfo = PaymentModule.ApplicationInfo(appComponent)
            // Every store gets a new MVIKotlin store factory.
            storeProvider = PaymentModule.StoreFactoryProvider()
            val employeeDataSourceProvider = PaymentModule.EmployeePaymentDataSourceProviderModule(diComponent)
            val customerDataSourceProvider = PaymentModule.CustomerPaymentDataSourceProviderModule(diComponent)
            // Stored on the module because the checkout factory below reads it back through
            // this.customerDataSourceProvider, so both factories share one provider.
            this.customerDataSourceProvider = customerDataSourceProvider
            val info = applicationInfo
            actionInvokerProvider = PaymentActionInvokerFactory(
                employeePaymentDataSource = employeeDataSourceProvider,
                customerPaymentDataSource = customerDataSourceProvider,
                applicationInfo = info,
            )
            checkoutProvider = CheckoutUseCaseFactory(
                customerPaymentDataSource = this.customerDataSourceProvider,
                applicationInfo = applicationInfo
            )
            paymentFlowProvider = PaymentModule.DeliveryIssuerSource(appComponent)
            // One delivery provider feeds both getDeliveryProvider and the employee
            // deliveryTracker below.
            deliveryProvider = PaymentModule.DeliveryDataSourceProvider(diComponent)
            getDeliveryProvider = GetDeliveryUseCaseFactory(deliveryDataSource = deliveryProvider)
            getIssuingOrderProvider = TaskSourceFactory(taskDataSource = PaymentModule.TaskDataSourceProvider(diComponent))
            val orderUseCase = OrderUseCaseProvider(orderDataSource = PaymentModule.OrderDataSourceProvider(diComponent))
            // Combines delivery, issuing-order and order lookups; both AwaitPaymentSuccessFactory
            // and NewPaymentDependencies take this same instance.
            paymentFlowUseCase = PaymentFlowUseCaseFactory2(
                getDelivery = getDeliveryProvider,
                getIssuingOrder = getIssuingOrderProvider,
                getOrder = orderUseCase,
                applicationInfo = applicationInfo,
            )
            isPaymentSuccess = AwaitPaymentSuccessFactory(isPaymentSuccess = paymentFlowUseCase)
            paymentMethodSource = PaymentModule.PaymentMethodSourceProvider(diComponent)
            // The same referralProvider goes to GetWebHostFactory, EmployeeAccessFactory and
            // SupportedPaymentOptionsFilterFactory, so changing it affects referral links,
            // employee access and payment filtering together.
            referralProvider = PaymentModule.WebHostProvider(appComponent)
            val serverDataSource = PaymentModule.ServerDataSourceProvider(appComponent)
            referralUseCase = ReferralDeeplinkUseCaseFactory(
                getWebHost = GetWebHostFactory.create(
                    referralProvider,
                    serverDataSource,
                ),
            )
            commonDataSourceProvider = PaymentModule.CommonDataSourceProvider(diComponent)
            commonEmployee = EmployeeCommonFactory(commonDataSource = commonDataSourceProvider)
            val profileDataSourceProvider =
                PaymentModule.ProfileDataSourceProvider(diComponent)
            // A single profile provider is passed for both parameters.
            profileLoader = EmployeeProfileLoaderFactory(
                profileDataSource = profileDataSourceProvider,
                employeeProfileDataSource = profileDataSourceProvider,
            )
            deliveryTracker = EmployeeDeliveryTrackerFactory(deliveryDataSource = deliveryProvider)
            // This local shadows the module property with the same object; the holder and the
            // payment filter receive it.
            val commonDataSourceProvider = commonDataSourceProvider
            val commonHolder = EmployeeCommonHolderFactory(commonDataSource = commonDataSourceProvider)
            val accessDataSourceProvider = PaymentModule.AccessDataSourceProvider(appComponent)
            // Needs profileLoader and deliveryTracker, so it must stay after their assignments.
            val employee = EmployeeAccessFactory.create(
                profileLoader,
                deliveryTracker,
                commonHolder,
                accessDataSourceProvider,
                referralProvider,
            )
            // Depends on commonEmployee and the employee access built above, so it must stay after
            // both.
            val paymentFilter = SupportedPaymentOptionsFilterFactory.create(
                commonEmployee,
                applicationInfo,
                employee,
                commonDataSourceProvider,
                referralProvider,
            )
            // Dagger's InstanceFactory wraps this already-built NewPaymentStoreFactory so every
            // get() returns the same instance rather than a new one.
            val newPaymentStore = InstanceFactory.create(
                NewPaymentStoreFactory(
                    NewPaymentDependencies(
                        storeProvider,
                        actionInvokerProvider,
                        checkoutProvider,
                        paymentFlowProvider,
                        isPaymentSuccess,
                        paymentFlowUseCase,
                        paymentMethodSource,
                        applicationInfo,
                        referralUseCase,
                        paymentFilter
                    )
                )
            )
            val bonusProvider = ProviderFactory2(PaymentModule.BonusDataSourceProvider(appComponent), 3)
            // Assigned last because it wraps newPaymentStore; paymentFlowProvider reaches the
            // presentation layer here as well as the store.
            presentationProvider = InstanceFactory.create(
                NewPaymentProvidersFactory(
                    NewPaymentProviders(
                        newPaymentStore,
                        bonusProvider,
                        paymentFlowProvider,
                    )
                )
            )
            // Returning the receiver makes the configured module the lazy value.
            this
        }
    }
}
