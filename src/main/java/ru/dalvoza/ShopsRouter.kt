package ru.dalvoza

import androidx.fragment.app.Fragment
import navigation.Route
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.ShopIdWithDeliveryDate
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.shops.about_new.ui.NewAboutShopFragment
import ru.dalvoza.shops.ShopsFragment

/**
 * Builds the shop screens (lists, details, the about-shop sheet) and reports a picked shop.
 * ShopsRouterImpl is the implementation; screens get it from the ServiceLocator.
 */
interface ShopsRouter {

    fun listenForShopSelection(owner: Fragment, listener: (ShopPickResult) -> Unit)

    fun getCoordinator(): RetailCoordinator

    fun createShopsForCart(cart: Cart): ShopsFragment

    fun createShopDetail(shop: Shop): Route

    fun createAboutShop(shop: Shop): NewAboutShopFragment

    fun createShopsScreen(shopIdWithDeliveryDate: String?, source: DeepRoute.DeepRouteSource?): Route

    fun createShopsList(shopsWithDeliveryDate: ArrayList<ShopIdWithDeliveryDate>): ShopsFragment

    fun createPickupShops(visibleShopIds: List<String>): ShopsFragment
}
