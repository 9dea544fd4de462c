/*
 * Assembles a DeliveryAddressComponent from the app and cart component singletons plus the
 * caller's Args, and returns it as a DeliveryAddressProvider. Each Args value is wrapped with
 * ProviderFactory.of, and those providers feed the presenter factory. The order of assignments
 * matters, since the presenter factory reads component fields set earlier.
 */
package delivery3

import core.AppComponent
import app.di.CartComponent
import app.di10.PresenterFactory
import di.ProviderFactory
import di.ScopeRegistry
import navigation.args.ComponentArgsRegistry
import ru.dalvoza.CheckoutStep
import ru.dalvoza.domain.cart.ProductRenderItem
import ru.dalvoza.presentation.delivery.AddressInput
import ru.dalvoza.presentation.delivery.PresenterProvider

object DeliveryAddressLoader : ComponentArgsRegistry<DeliveryAddressProvider, DeliveryAddressLoader.Args>() {

    override fun buildUsing(args: Args, key: String): DeliveryAddressProvider {
        val appComponent = AppComponent.AppComponentHolder.INSTANCE
        val cartComponent = CartComponent.CartComponentHolder.INSTANCE
        val component = DeliveryAddressComponent()
        component.appDependencyProvider = DeliveryAddressComponent.AppDependencyProvider(appComponent)
        val cartDataSourceProvider = DeliveryAddressComponent.CartDataSourceProvider(cartComponent)
        component.productRenderItemProvider = ProductRenderItem(cartDataSourceProvider)
        component.requestProvider = ProviderFactory.of(args.request)
        component.goToSelectAddressProvider = ProviderFactory.of(args.goToSelectAddressWhenEmpty)
        val strategyProvider = ProviderFactory.of(args.strategy)
        val cartDependencyProvider = DeliveryAddressComponent.CartDependencyProvider(cartComponent)
        // The component fields passed here are read at this moment, so they must already be
        // assigned above; the result is wrapped by ScopeRegistry.cached.
        component.presenterProvider = ScopeRegistry.cached(
            PresenterFactory(
                component.appDependencyProvider,
                component.productRenderItemProvider,
                component.requestProvider,
                component.goToSelectAddressProvider,
                strategyProvider,
                cartDependencyProvider,
                PresenterProvider.SingletonHolder.INSTANCE,
                1
            )
        )
        return component
    }

    /**
     * The caller's inputs, each of which reaches the presenter factory through its own provider.
     */
    data class Args(
        val request: CheckoutStep,
        val strategy: AddressInput,
        val goToSelectAddressWhenEmpty: Boolean
    )
}
