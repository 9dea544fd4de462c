package delivery3

import app.analytics2.EventSink
import app.di.CartComponent
import core.AppComponent
import injection.InternalProvider
import ru.dalvoza.CheckoutStep
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.GetCartDeliveryDetailsUseCase
import ru.dalvoza.presentation.delivery.DeliveryAddressPresenter

/**
 * The checkout's delivery-address screen's graph, one per screen (DeliveryAddressLoader builds it):
 * the providers of the presenter's dependencies and the presenter they make.
 */
class DeliveryAddressComponent : DeliveryAddressProvider {

    lateinit var appDependencyProvider: InternalProvider<SchedulerProvider>

    lateinit var productRenderItemProvider: InternalProvider<GetCartDeliveryDetailsUseCase>

    lateinit var requestProvider: provider.Provider<CheckoutStep>

    lateinit var goToSelectAddressProvider: provider.Provider<Boolean>

    lateinit var presenterProvider: javax.inject.Provider<*>

    override val deliveryAddressPresenter: DeliveryAddressPresenter
        get() = presenterProvider.get() as DeliveryAddressPresenter

    /** The app graph's schedulers. */
    class AppDependencyProvider(private val appComponent: AppComponent) : InternalProvider<SchedulerProvider> {
        override fun get(): SchedulerProvider = appComponent.schedulerProvider
    }

    /** The cart. */
    class CartDataSourceProvider(private val cartComponent: CartComponent) : InternalProvider<CartDataSource> {
        override fun get(): CartDataSource = cartComponent.getCartRepository()
    }

    /** The analytics the presenter reports the screen to. */
    class CartDependencyProvider(private val cartComponent: CartComponent) : InternalProvider<EventSink> {
        override fun get(): EventSink = cartComponent.getAnalytics()
    }
}
