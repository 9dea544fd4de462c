/*
 * Wires the delivery payment screens by hand from the app-wide DelegatingAppComponent. The
 * singleton injector builds one PaymentScreensComponent the first time it is read, through either
 * component or getComponent(), and caches it from then on. That component keeps no state except
 * the app reference: each factory call creates new presenters, view models, stores, use cases and
 * SDK drivers from the app's services. ComponentHolder.instance must be set before the first read,
 * or the read throws.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.di

import app.di.ComponentHolder
import ru.dalvoza.R
import ru.dalvoza.domain.profile.employee.EmployeeProfileLoader
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store.PelnelinRegistrationStoreImpl
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.vm.PelnelinRegistrationViewModel
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.vm.PelnelinRegistrationViewModelApi
import app.di.DelegatingAppComponent
import bluetooth.GetBondedBluetoothDevices
import bluetooth.IsBluetoothEnabled
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import ru.dalvoza.domain.permissions.PermissionDeniedResolver
import ru.dalvoza.domain.permissions.PermissionsCheck
import ru.dalvoza.domain.permissions.RequestPermissionUseCase
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.ChooseTerminalViewModel
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalScreenView
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStoreFactory
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.vm.ChooseTerminalViewModel as ChooseTerminalViewModelImpl
import ru.pridano.courier.presentation.deliveries.pass.pay.card.vm.TwoCanPaymentResourceManager
import ru.dalvoza.domain.payment.CompletePaymentUseCase
import ru.dalvoza.domain.payment.PaymentFlowUseCase
import ru.dalvoza.domain.payment.PaymentInfo
import ru.pridano.courier.presentation.deliveries.pass.pay.cash.CashPaymentPresenter
import com.arkivanov.decompose.ComponentContext
import com.google.gson.Gson
import ru.dalvoza.domain.order.employee.EmployeeDeliveryTracker
import ru.dalvoza.domain.payment.EmployeePaymentInvoker
import ru.dalvoza.presentation.twocan.impl.PaymentCallbackHandlerFactoryImpl
import ru.dalvoza.presentation.twocan.impl.TwoCanDependencies
import ru.dalvoza.presentation.twocan.impl.TwoCanPaymentImpl
import ru.pridano.courier.presentation.deliveries.pass.pay.card.TwoCanPaymentComponent
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.PaymentType
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.TwoCanPaymentStoreFactory
import ru.pridano.courier.presentation.deliveries.pass.pay.card.vm.TwoCanPaymentViewModelImpl

/**
 * Holds the lazily built payment component; nothing else in it has state.
 */
object TwoCanPaymentInjector {

    /**
     * What the payment screens (cash, card, terminal choice, PelneLin registration) take from the
     * app graph (app.di.ComponentHolder).
     */
    class PaymentScreensComponent(private val app: DelegatingAppComponent) {

        /** The cash payment screen: the payment is checked out and completed through the order API. */
        fun cashPaymentFactory(): CashPaymentPresenter.Factory = object : CashPaymentPresenter.Factory {
            // Each create call makes a new presenter, and each of its two use cases gets its own
            // app.getOrderLogic() call.
            override fun create(paymentContext: PaymentInfo): CashPaymentPresenter =
                CashPaymentPresenter(
                    app.schedulers(),
                    PaymentFlowUseCase(app.getOrderLogic()),
                    CompletePaymentUseCase(app.getOrderLogic()),
                    paymentContext
                )
        }

        /** The card payment's driver of the card-reader SDK. */
        fun twoCanPaymentImpl(): TwoCanPaymentImpl = TwoCanPaymentImpl(
            app.context(),
            PaymentCallbackHandlerFactoryImpl(TwoCanDependencies({ app.context() }, { Gson() })),
        )

        /** The card payment screen's view model, with its store kept in the component context's instances. */
        fun viewModelFactory(): TwoCanViewModelFactory = TwoCanViewModelFactory { paymentType, paymentContext, componentContext ->
            TwoCanPaymentViewModelImpl(
                TwoCanPaymentResourceManager(app.context()),
                object : TwoCanPaymentStoreFactory.Factory {
                    // The store is built from the values passed to this create call, not from the
                    // outer lambda's paymentType and paymentContext, which these parameters
                    // shadow. Each call also calls twoCanPaymentImpl(), so every store gets its
                    // own new SDK driver.
                    override fun create(paymentContext: PaymentInfo, paymentType: PaymentType) = TwoCanPaymentStoreFactory(
                        DefaultStoreFactory(),
                        app.schedulers(),
                        EmployeeDeliveryTracker(app.getDeliveryDataSource()),
                        EmployeePaymentInvoker(app.getOrderLogic()),
                        CompletePaymentUseCase(app.getOrderLogic()),
                        twoCanPaymentImpl(),
                        paymentContext,
                        paymentType,
                    )
                },
                paymentType,
                paymentContext,
                componentContext.instanceKeeper,
            )
        }

        /** The PelneLin registration screen's view model, with its store kept in the component context's instances. */
        fun pelnelinRegistrationViewModelFactory(): PelnelinRegistrationViewModelApi.Factory =
            PelnelinRegistrationViewModelApi.Factory { _, componentContext ->
                PelnelinRegistrationViewModel(
                    app.context().getString(R.string.pelnelin_registration_title),
                    componentContext.instanceKeeper,
                ) {
                    // The view model runs this lambda to get its store, so the store is built only
                    // then. The title above is read from resources once, when the view model is
                    // created. The loader gets app.getEmployeeProfile() for both arguments, one
                    // call each.
                    PelnelinRegistrationStoreImpl(
                        DefaultStoreFactory(),
                        app.schedulers(),
                        EmployeeProfileLoader(app.getEmployeeProfile(), app.getEmployeeProfile()),
                    )
                }
            }

        /** The terminal choice screen: the paired Bluetooth terminals, after the permission and Bluetooth checks. */
        fun chooseTerminalComponent(): ChooseTerminalComponent = ChooseTerminalComponent(app)
    }

    /**
     * Declared as a fun interface so that viewModelFactory can supply it as a lambda.
     */
    fun interface TwoCanViewModelFactory {
        /**
         * Returns the card payment screen's component for one payment of the given type.
         */
        fun create(paymentType: PaymentType, paymentContext: PaymentInfo, componentContext: ComponentContext): TwoCanPaymentComponent
    }

    /**
     * Keeps only the app reference; each chooseTerminalViewModel call builds a new view model and
     * store.
     */
    class ChooseTerminalComponent(private val app: DelegatingAppComponent) {

        /** The screen's view model; its store lives in [instanceKeeper]. */
        fun chooseTerminalViewModel(instanceKeeper: InstanceKeeper): ChooseTerminalViewModel {
            // Read once so that the resource manager, the Bluetooth helpers and the screen view
            // all get the same context.
            val context = app.context()
            // Read once because the permission request, the check and every resolver made below
            // must use the same permissions object.
            val permissions = app.getPermissions()
            return ChooseTerminalViewModelImpl(
                TwoCanPaymentResourceManager(context),
                ChooseTerminalStoreFactory(
                    DefaultStoreFactory(),
                    app.schedulers(),
                    IsBluetoothEnabled(context),
                    GetBondedBluetoothDevices(context),
                    ChooseTerminalScreenView(context),
                    RequestPermissionUseCase(
                        permissions,
                        object : PermissionDeniedResolver.PermissionDeniedResolverFactory {
                            // Captures the permissions value from above, so each resolver made for
                            // a denied permission uses the same object as the request and check
                            // use cases.
                            override fun create(permission: String, message: String) =
                                PermissionDeniedResolver(permissions, permission, message)
                        }
                    ),
                    PermissionsCheck(permissions),
                ),
                instanceKeeper
            )
        }
    }

    // Built from the app graph on first use, so the application must have built that graph.
    private val lazyComponent: Lazy<PaymentScreensComponent> = lazy {
        // If ComponentHolder.instance is still null, the read throws
        // UninitializedPropertyAccessException. Kotlin's lazy stores no value when its initializer
        // throws, so the next read tries again.
        PaymentScreensComponent(
            ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        )
    }

    // Its getter has its own JVM name: getComponent() is the function below.
    @get:JvmName("component")
    val component: PaymentScreensComponent
        get() = lazyComponent.value

    /**
     * Returns the same cached instance as component, so the first read through either one creates
     * it.
     */
    fun getComponent(): PaymentScreensComponent = component
}
