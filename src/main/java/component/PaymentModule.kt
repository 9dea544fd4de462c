/*
 * Holds the payment screen's graph as settable provider fields, plus small Provider classes that
 * each read one dependency from the app's component on every get. The fields are lateinit, so each
 * must be assigned before its first read, or Kotlin throws UninitializedPropertyAccessException.
 * paymentOption reads presentationProvider on every access, so it returns whatever that provider
 * produces at that moment. Most nested providers forward to an AppComponent getter.
 * StoreFactoryProvider, WebHostProvider, ServerDataSourceProvider and AccessDataSourceProvider
 * instead create or return objects of their own.
 */
package component

import android.content.Context
import app.analytics2.EventSink
import app.di.AppComponent
import appdependencies.AppDependenciesModule
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import javax.inject.Provider
import logging.Logger2
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.order.OrderApi
import ru.dalvoza.domain.order.OrderRepository2
import ru.dalvoza.domain.order.OrderRequests
import ru.dalvoza.domain.order.employee.DeviceSupportsPelneLin
import ru.dalvoza.domain.order.employee.EmployeeDeliveryTracker
import ru.dalvoza.domain.payment.AwaitPaymentSuccess
import ru.dalvoza.domain.payment.CheckoutUseCase
import ru.dalvoza.domain.payment.PaymentActionInvoker
import ru.dalvoza.domain.payment.PaymentFlowUseCaseFactory2
import ru.dalvoza.domain.profile.employee.EmployeeProfileLoader
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.order.payment.new_payment.presentation.NewPaymentProvidersFactory
import ru.dalvoza.presentation.referral.ReferralDeeplinkUseCase
import app.delivery3.GetDeliveryUseCase
import app.tasks.TaskSourceHolder
import appinfo.ApplicationInfo as AppInfo
import server.ServerDataSource

/**
 * The graph of the payment screen, filled in by PaymentInjector: the providers of what the
 * payment store and the screen's view model need, read from the app's component.
 */
class PaymentModule {

    /**
     * Assigned by PaymentInjector. The nested ApplicationInfo class fits this type and reads the
     * app component on each get.
     */
    lateinit var applicationInfo: Provider<AppInfo>
    lateinit var storeProvider: Provider<StoreFactory>
    /**
     * Typed as the nested class, not as Provider, so only a
     * CustomerPaymentDataSourceProviderModule, which reads getOrderDomain, can be assigned here.
     */
    lateinit var customerDataSourceProvider: CustomerPaymentDataSourceProviderModule
    lateinit var actionInvokerProvider: Provider<PaymentActionInvoker>
    lateinit var checkoutProvider: Provider<CheckoutUseCase>

    /** The schedulers (shared by the store and the view model). */
    lateinit var paymentFlowProvider: DeliveryIssuerSource
    /**
     * Typed as the nested DeliveryDataSourceProvider, so it always reads getDeliveryDataSource
     * from the component that provider was built with.
     */
    lateinit var deliveryProvider: DeliveryDataSourceProvider
    lateinit var getDeliveryProvider: Provider<GetDeliveryUseCase>
    lateinit var getIssuingOrderProvider: Provider<TaskSourceHolder>
    /**
     * Holds the factory itself rather than a Provider of it, so every reader shares this one
     * instance.
     */
    lateinit var paymentFlowUseCase: PaymentFlowUseCaseFactory2
    lateinit var isPaymentSuccess: Provider<AwaitPaymentSuccess>

    /** The analytics the payment reports to. */
    lateinit var paymentMethodSource: Provider<EventSink>

    /** The Rx dispatchers. */
    lateinit var referralProvider: WebHostProvider
    /**
     * A Provider, so a new or shared referral use case depends on what the assigned provider
     * returns.
     */
    lateinit var referralUseCase: Provider<ReferralDeeplinkUseCase>
    lateinit var commonDataSourceProvider: Provider<CommonDataSource>
    lateinit var commonEmployee: Provider<DeviceSupportsPelneLin>
    lateinit var profileLoader: Provider<EmployeeProfileLoader>
    lateinit var deliveryTracker: Provider<EmployeeDeliveryTracker>
    /**
     * Read only through paymentOption below, once per access.
     */
    lateinit var presentationProvider: Provider<NewPaymentProvidersFactory>

    /** Builds the payment screen's view model. */
    val paymentOption: NewPaymentProvidersFactory
        get() = presentationProvider.get()

    /**
     * Inside PaymentModule this nested name hides appinfo.ApplicationInfo, so the imported type is
     * referred to as AppInfo. get reads the app component's applicationInfo each time.
     */
    class ApplicationInfo(private val appComponent: AppComponent) : Provider<AppInfo> {
        override fun get(): AppInfo = appComponent.applicationInfo
    }

    /** A new MVIKotlin store factory for each store. */
    class StoreFactoryProvider : Provider<StoreFactory> {
        /**
         * Each get returns a new DefaultStoreFactory, so stores built from separate gets do not
         * share one factory.
         */
        override fun get(): StoreFactory = DefaultStoreFactory()
    }

    /** The employee app's order requests. */
    class EmployeePaymentDataSourceProviderModule(private val component: AppComponent) : Provider<OrderApi> {
        /**
         * Forwards to getOrderLogic on every get and keeps no instance of its own.
         */
        override fun get(): OrderApi = component.getOrderLogic()
    }

    /** The customer app's order requests. */
    class CustomerPaymentDataSourceProviderModule(private val component: AppComponent) : Provider<OrderRequests> {
        override fun get(): OrderRequests = component.getOrderDomain()
    }

    /**
     * Implements Dagger's internal Provider rather than the javax.inject one, and returns the app
     * component's schedulers on every get.
     */
    class DeliveryIssuerSource(private val appComponent: AppComponent) : dagger.internal.Provider<SchedulerProvider> {
        override fun get(): SchedulerProvider = appComponent.schedulers()
    }

    /**
     * The field deliveryProvider is declared with this type, so payment's delivery source is
     * always the app component's getDeliveryDataSource.
     */
    class DeliveryDataSourceProvider(private val component: AppComponent) : Provider<DeliveryDataSource> {
        override fun get(): DeliveryDataSource = component.getDeliveryDataSource()
    }

    class TaskDataSourceProvider(private val component: AppComponent) : dagger.internal.Provider<TaskDataSource> {
        override fun get(): TaskDataSource = component.getTaskDataSource()
    }

    class OrderDataSourceProvider(private val component: AppComponent) : Provider<OrderRepository2> {
        override fun get(): OrderRepository2 = component.getOrderDomainRepository()
    }

    class PaymentMethodSourceProvider(private val component: AppComponent) : Provider<EventSink> {
        override fun get(): EventSink = component.getAnalytics()
    }

    /**
     * Ignores its component and returns the RxHolder object, which is the same instance on every
     * get.
     */
    class WebHostProvider(@Suppress("unused") private val appComponent: AppComponent) : dagger.internal.Provider<RxHolder> {
        override fun get(): RxHolder = RxHolder
    }

    class ServerDataSourceProvider(private val appComponent: AppComponent) : dagger.internal.Provider<ServerDataSource> {
        /**
         * Builds a new ServerDataSource over the app's applicationInfo on each get, so two gets
         * never return the same instance.
         */
        override fun get(): ServerDataSource = ServerDataSource(appComponent.applicationInfo)
    }

    class CommonDataSourceProvider(private val component: AppComponent) : Provider<CommonDataSource> {
        override fun get(): CommonDataSource = component.getCommonRepository()
    }

    class ProfileDataSourceProvider(private val component: AppComponent) : dagger.internal.Provider<ProfileDataSource> {
        override fun get(): ProfileDataSource = component.getEmployeeProfile()
    }

    /** The logger of the payment's checks. */
    class AccessDataSourceProvider(@Suppress("unused") private val appComponent: AppComponent) : Provider<Logger2> {
        /**
         * Each get creates a new AppDependenciesModule and asks it for a logger tagged "Payment".
         * The component is not read.
         */
        override fun get(): Logger2 = AppDependenciesModule().loggerFactory().create("Payment")
    }

    /** The context the payment screen's texts are read from. */
    class BonusDataSourceProvider(private val appComponent: AppComponent) : dagger.internal.Provider<Context> {
        /**
         * Returns the app component's context on each get, so texts follow that context.
         */
        override fun get(): Context = appComponent.context()
    }
}
