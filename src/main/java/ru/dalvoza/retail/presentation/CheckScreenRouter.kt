/*
 * Handles the two outcomes of a cart order. A submitted order replaces the root with the cart
 * balances screen for that cart, shop and balances. A dismissed order switches to the CHECK tab.
 */
package ru.dalvoza.retail.presentation

import app.deeplink2.OpenSource
import app.navigation.ReplaceRootCommand
import app.navigation.RootCommand
import app.tabs.TabEvents
import app.tabs.TabRouterHolder
import ru.dalvoza.CartOrderListener
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.order.ShopBalance
import ru.dalvoza.retail.presentation.check.CheckScreens

class CheckScreenRouter : CartOrderListener {
    override fun onOrderSubmitted(router: RootCommand, cart: Cart, shopId: String, balances: List<ShopBalance>) {
        router.dispatch(ReplaceRootCommand(CheckScreens.CartBalancesScreen(cart, shopId, balances)))
    }

    override fun onOrderDismissed(router: RootCommand, ) {
        // The passed router is not used here; the tab switch is pushed onto the global
        // TabRouterHolder tab events stream.
        TabRouterHolder.router.tabEvents.onNext(TabEvents.TabEvent.SwitchTab("CHECK", OpenSource.Unspecified))
    }
}
