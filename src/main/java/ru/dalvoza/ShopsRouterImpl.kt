/*
 * Builds the shop screens as fragments or Routes, listens for shop picks and holds the retail
 * coordinator. For a cart, it sums each shop's stock over the cart's products in two groups. It
 * then tags each shop with the first pickup date of a product it holds, and passes both groups
 * through diffCartItems to the shops list. Other screens get their inputs through arguments
 * Bundles or through the fragments' own newInstance helpers.
 */
package ru.dalvoza

import android.os.Bundle
import androidx.fragment.app.Fragment
import navigation.Route
import navigation.routeFrom
import ru.dalvoza.detail.ui.ShopDetailFragment
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.diffCartItems
import ru.dalvoza.domain.cart.ShopIdWithDeliveryDate
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ShopIdWithComment
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource
import ru.dalvoza.presentation.shops.about_new.ui.NewAboutShopFragment
import ru.dalvoza.retail.presentation.UnsupportedNavigator as RetailCoordinatorImpl
import ru.dalvoza.shops.ShopsFragment

class ShopsRouterImpl(
    coordinator: RetailCoordinatorImpl
) : ShopsRouter {

    /**
     * Held under the RetailCoordinator type, which the imported UnsupportedNavigator must
     * implement; getCoordinator returns this same object.
     */
    private val coordinator: RetailCoordinator = coordinator

    override fun listenForShopSelection(
        owner: Fragment,
        listener: (ShopPickResult) -> Unit
    ) {
        // The listener is tied to owner through the shops fragment's shared selection listener and
        // receives each ShopPickResult that the listener delivers.
        ShopsFragment.shopSelectionListener.observe(owner, listener)
    }

    override fun getCoordinator(): RetailCoordinator = coordinator

    /**
     * diffCartItems gets the pickup-shop map and the available-now map; its result is keyed again
     * by shopId, so a later entry with a repeated shopId replaces an earlier one.
     */
    override fun createShopsForCart(cart: Cart): ShopsFragment =
        diffCartItems(cart.items, cart.otherItems)
            .associateBy { it.shopId }
            .let { ShopsFragment.newInstanceWithShops(it, cart) }

    override fun createShopDetail(shop: Shop): Route {
        val fragment: Fragment = ShopDetailFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putString("ARG_SHOP_ID", shop.id)
        fragment.arguments = arguments
        return routeFrom(fragment)
    }

    override fun createAboutShop(shop: Shop): NewAboutShopFragment =
        NewAboutShopFragment.newInstance(shop, null, null, true, false, false)

    /**
     * Uses ru.dalvoza.shops.ui.ShopsFragment, a different class from the
     * ru.dalvoza.shops.ShopsFragment returned by the other methods.
     */
    override fun createShopsScreen(shopIdWithDeliveryDate: String?, source: DeepRoute.DeepRouteSource?): Route {
        val fragment: Fragment = ru.dalvoza.shops.ui.ShopsFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putBoolean("update_on_select", true)
        arguments.putBoolean("show_region", true)
        // shopIdWithDeliveryDate may be null, in which case the key holds null.
        arguments.putString("selected_shop", shopIdWithDeliveryDate)
        fragment.arguments = arguments
        // The route source is set only when one is given.
        source?.let { fragment.setRouteSource(it) }
        return routeFrom(fragment)
    }

    override fun createShopsList(shopsWithDeliveryDate: ArrayList<ShopIdWithDeliveryDate>): ShopsFragment =
        ShopsFragment.newInstanceWithShops(shopsWithDeliveryDate.associateBy { it.shopId }, null)

    override fun createPickupShops(visibleShopIds: List<String>): ShopsFragment =
        ShopsFragment.newInstance(visibleShopIds)
}

/**
 * The cart's pickup shops, by shop id: every shop that holds a product of the cart for later
 * pickup, with how many items it holds and the first pickup date of those products (the
 * comment that becomes the shop's delivery date).
 */
private val Cart.items: Map<String, ShopIdWithComment>
    get() = shopsOf(productAvailabilityById.values)

/** The shops that can hand out products of the cart right now, by shop id. */
private val Cart.otherItems: Map<String, ShopIdWithComment>
    get() = shopsOf(productAvailability.values)

/**
 * Sums each shop's stock quantity over all given products and keeps, per shop, the first pickup
 * date of the first product that lists that shop and has any date. Example: product A with s1 (qty
 * 2) and dates [d1], and product B with s1 (qty 3), s2 (qty 1) and dates [d2], give s1 → 5 with d1
 * and s2 → 1 with d2. An empty collection gives an empty map.
 */
private fun shopsOf(availability: Collection<ProductAvailability>): Map<String, ShopIdWithComment> {
    // LinkedHashMap keeps shops in the order they are first seen, and mapValues carries that order
    // into the result.
    val quantities = LinkedHashMap<String, Int>()
    val dates = HashMap<String, String>()
    for (product in availability) {
        for ((shopId, stock) in product.shops) {
            quantities[shopId] = (quantities[shopId] ?: 0) + stock.quantity
            product.pickupDates.firstOrNull()?.let { dates.putIfAbsent(shopId, it) }
        }
    }
    // dates[shopId] is null when no product listing this shop had a pickup date, so that shop gets
    // a null comment.
    return quantities.mapValues { (shopId, quantity) -> ShopIdWithComment(shopId, quantity, dates[shopId]) }
}
