/*
 * Fills in an order's shop by looking it up through ShopsDataSource on the IO dispatcher,
 * returning the result as an RxJava Single. map first converts an OrderResponse with toOrder,
 * without coordinates and with the discounted delivery price.
 */
package ru.dalvoza.data.order

import app.shops.ShopsDataSource
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.order.Order

class PopulateOrderShopEmployee(
    private val dispatchers: RxHolder,
    private val shopsDataSource: ShopsDataSource,
) {
    operator fun invoke(order: Order): Single<Order> {
        return rxSingle(dispatchers.ioDispatcher) {
            val shopId = order.shopId

            // An order that already has a shop, or names no shop id, passes through unchanged with
            // no lookup.
            if (order.shop == null && shopId != null) {
                val shop = kotlin.runCatching {
                    // A failed lookup, or a result that is not a domain Shop, leaves the shop
                    // null, and the order is still emitted.
                    shopsDataSource.getShop(shopId = shopId).await() as? ru.dalvoza.domain.shop.Shop
                }.getOrNull()
                order.copy(shop = shop)
            } else {
                order
            }
        }
    }

    /** The back end's order with its shop filled in, as [invoke] does. */
    fun map(response: OrderResponse): Single<Order> = invoke(response.toOrder(false, true))
}
