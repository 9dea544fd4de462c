/*
 * Builds Cicerone screens for the check flow, and each createFragment returns a fresh fragment
 * when navigation asks for one. The cart and balances screens hand their arguments to an
 * OrderRouter taken from the service locator. The check and accepted-order screens build their
 * fragments directly.
 */
package ru.dalvoza.retail.presentation.check

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.dalvoza.OrderRouter
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.ShopBalance
import ru.dalvoza.retail.presentation.check.order.accepted.AcceptedOrderFragment

object CheckScreens {

    class AcceptedOrderScreen(private val order: Order) : SupportAppScreen() {

        override fun createFragment(): Fragment {
            val fragment = AcceptedOrderFragment()
            // Any existing arguments are kept and the order is added to them under the key
            // "order". Order must be Parcelable for putParcelable.
            var bundleArguments = fragment.arguments
            if (bundleArguments == null) {
                bundleArguments = Bundle()
            }
            bundleArguments.putParcelable("order", order)
            fragment.arguments = bundleArguments
            return fragment
        }
    }

    class CartScreen(private val cart: Cart) : SupportAppScreen() {

        override fun createFragment(): Fragment {
            return CheckScreens.orderRouter.createCartFragment(cart)
        }
    }

    class CartBalancesScreen(
        private val cart: Cart,
        private val shopId: String,
        private val balances: List<ShopBalance>
    ) : SupportAppScreen() {

        override fun createFragment(): Fragment {
            return CheckScreens.orderRouter.createBalancesFragment(cart, shopId, balances)
        }
    }

    /**
     * Stateless, so one shared instance serves every navigation, yet each call still creates a new
     * CheckFragment.
     */
    object CheckScreen : SupportAppScreen() {

        override fun createFragment(): Fragment {
            return CheckFragment()
        }
    }

    /**
     * The router is not stored. Each read goes through OrderRouterProvider, so the lookup happens
     * when a screen creates its fragment, not when CheckScreens is loaded.
     */
    val orderRouter: OrderRouter by OrderRouterProvider

    // Resolves the router from the service locator on each access
    object OrderRouterProvider : ReadOnlyProperty<Any?, OrderRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): OrderRouter {
            return ServiceLocator.instance.get(OrderRouter::class.java)
        }
    }
}
