package ru.dalvoza.data.order

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.shop.ShopsDataSource

class PopulateListShopFromCache(
    private val dispatchers: RxHolder,
    private val shopsDataSource: ShopsDataSource,
) {
    /**
     * Looks up a shop only when the order has none and names a shop id. The lookup runs on the
     * IO dispatcher; a failed lookup still gives the order, with a null shop.
     */
    operator fun invoke(order: Order): Single<Order> = rxSingle(dispatchers.ioDispatcher) {
        val shopId = order.shopId
        if (order.shop == null && shopId != null) {
            val shop = kotlin.runCatching {
                shopsDataSource.getShopById(shopId).await()
            }.getOrNull()
            order.copy(shop = shop)
        } else {
            order
        }
    }
}
