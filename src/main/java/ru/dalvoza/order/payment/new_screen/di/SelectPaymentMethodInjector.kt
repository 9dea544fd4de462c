/*
 * Wires the seller's select-payment screen into the app graph. One SelectPaymentMethodComponent is
 * created lazily per process and needs ComponentHolder.instance to be set first. Its viewModel
 * getter builds, in order, the repositories, the order-creation use cases, the payment-option
 * filter, the store factory and finally the view model factory.
 */
package ru.dalvoza.order.payment.new_screen.di

import app.analytics3.AnalyticsHolder
import app.component.SellerComponent
import app.di.ComponentHolder
import app.di.DelegatingAppComponent
import app.di12.PaymentViewModelProvider
import app.tasks.TaskSourceHolder
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.ShipmentsDependency
import dagger.internal.Provider
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.check.CheckResetter
import ru.dalvoza.domain.check.CheckoutUseCase
import ru.dalvoza.domain.order.CreateOrder
import ru.dalvoza.domain.order.CreateOrderBasedOnUserType
import ru.dalvoza.domain.order.CreateScannedProductsOrder
import ru.dalvoza.domain.order.CreateSellerOrder
import ru.dalvoza.domain.order.CustomerOrderDependencies
import ru.dalvoza.domain.order.assist.EraseAssistantCode
import ru.dalvoza.domain.order.assist.GetAssistantCodeByLogin
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode
import ru.dalvoza.domain.order.employee.DeviceSupportsPelneLin
import ru.dalvoza.domain.order.employee.EmployeeAccessFactory
import ru.dalvoza.domain.order.employee.EmployeeCommonHolderFactory
import ru.dalvoza.domain.order.employee.EmployeeDeliveryTracker
import ru.dalvoza.domain.payment.SupportedPaymentOptionsFilterFactory
import ru.dalvoza.domain.profile.employee.EmployeeProfileLoader
import ru.dalvoza.domain.shop.GetShopsByIds
import ru.dalvoza.order.payment.new_screen.domain.NewScreenFactory
import ru.dalvoza.order.payment.new_screen.domain.NewScreenProviders
import ru.dalvoza.order.payment.new_screen.presentation.NewScreenPresentationProviders
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodPresenter
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModelFactory
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModelImpl
import ru.dalvoza.order.user.OrderUserType

/** Holds the select-payment screen's component, built from the app graph on first use. */
object SelectPaymentMethodInjector {

    /**
     * The screen's view model factory (SelectPaymentMethodViewModelFactory over NewScreenFactory) with
     * what they take from the app graph (app.di.ComponentHolder): the seller's order of the check.
     */
    class SelectPaymentMethodComponent(private val app: DelegatingAppComponent) : PaymentViewModelProvider {

        /**
         * This is a getter, not a stored value, so every read rebuilds everything below. A caller
         * that needs one instance must keep the result.
         */
        override val viewModel: SelectPaymentMethodViewModelImpl.PaymentScreenState
            get() {
                // These repositories are fetched once per build and shared by the use cases below,
                // so CreateOrder, CheckResetter and the assistant-code use cases of one build work
                // over the same instances.
                val check = app.getCheckRepository()
                val orders = app.getOrderFlow()
                val auth = app.getAuthRepository2()
                val cart = app.getCartRepository()
                // The same presenter instance goes to both NewScreenProviders and
                // NewScreenPresentationProviders, so the store and the presentation layer share
                // it.
                val presenter = SelectPaymentMethodPresenter(app.context())
                // Shared by CreateOrderBasedOnUserType and the presentation providers, so both
                // reset the same check repository.
                val checkResetter = CheckResetter(check)
                // Used for customer orders directly and again inside CreateSellerOrder, so both
                // paths create orders through this one instance.
                val createOrder = CreateOrder(app.rxHolder, app.applicationInfo, auth, orders, cart)
                // Holds both the customer and the seller way of creating an order. The user type
                // comes with each call, in the Params the store builds from its orderUserType,
                // which is SELLER here.
                val createOrderBasedOnUserType = CreateOrderBasedOnUserType(
                    CustomerOrderDependencies(app.rxHolder, createOrder, GetOrEraseAssistantCode(orders, auth), GetAssistantCodeByLogin(orders)),
                    CreateSellerOrder(createOrder, CreateScannedProductsOrder(check, orders), GetCurrentEmployee(app.getEmployeeProfile()), CheckoutUseCase(cart, check)),
                    checkResetter,
                )
                // Despite its name, this is an EmployeeAccessFactory. Each dependency is given as
                // a lambda, so nothing in it is built until asked for. It goes to
                // SupportedPaymentOptionsFilterFactory and, through get(), to the presentation
                // providers.
                val isPelnelinRegistrationRequired = EmployeeAccessFactory(
                    { EmployeeProfileLoader(app.getEmployeeProfile(), app.getEmployeeProfile()) },
                    { EmployeeDeliveryTracker(app.getDeliveryDataSource()) },
                    EmployeeCommonHolderFactory { app.getCommonRepository() },
                    { app.logger },
                    { app.rxHolder },
                )
                // The store's dependencies are passed as Provider lambdas in the order of
                // SelectPaymentMethodStore2's constructor, so reads from app are deferred until a
                // store is made. Each get() of a lambda that constructs an object, such as
                // GetShopsByIds or CartUseCase, yields a new instance.
                // ShipmentsDependency.instance is read only at that moment.
                val storeFactory = NewScreenFactory(
                    NewScreenProviders(
                        Provider { app.rxHolder }, Provider { app.schedulers() }, Provider { DefaultStoreFactory() },
                        Provider { OrderUserType.SELLER }, Provider { createOrderBasedOnUserType }, Provider { CartUseCase(cart) },
                        Provider { AnalyticsHolder(app.getAnalytics()) }, Provider { app.getApiService() },
                        Provider { GetShopsByIds(app.getShopRepository()) }, Provider { app.getProfileRepository() },
                        Provider { TaskSourceHolder(app.getTaskDataSource()) }, Provider { GetOrEraseAssistantCode(orders, auth) },
                        Provider { GetAssistantCodeByLogin(orders) }, Provider { EraseAssistantCode(orders) },
                        Provider { ShipmentsDependency.instance.resolveLocationIssuesOnUi }, Provider { presenter },
                        SupportedPaymentOptionsFilterFactory(
                            { DeviceSupportsPelneLin(app.getCommonRepository()) }, { app.applicationInfo },
                            isPelnelinRegistrationRequired, { app.getCommonRepository() }, { app.rxHolder },
                        ),
                        Provider { app.applicationInfo }, Provider { cart }, SellerComponent.AuthUseCaseProvider(app),
                    ),
                )
                // The view model factory gets the store factory plus the shared presenter and
                // checkResetter. isPelnelinRegistrationRequired.get() is evaluated each time its
                // provider is asked.
                return SelectPaymentMethodViewModelFactory(
                    NewScreenPresentationProviders(
                        Provider { storeFactory }, Provider { presenter }, Provider { app.schedulers() },
                        Provider { checkResetter }, Provider { isPelnelinRegistrationRequired.get() },
                    ),
                )
            }
    }

    // Built from the app graph on first use, so the application must have built that graph.
    private val lazyComponent: Lazy<SelectPaymentMethodComponent> = lazy {
        // If ComponentHolder.instance is null this throws, and Kotlin's lazy caches nothing after
        // a failed initializer. A later access therefore tries again and succeeds once the app
        // graph exists.
        SelectPaymentMethodComponent(
            ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        )
    }

    /**
     * Every access returns the same component; the default synchronized lazy builds it only once
     * even when threads race.
     */
    val component: SelectPaymentMethodComponent
        get() = lazyComponent.value
}
