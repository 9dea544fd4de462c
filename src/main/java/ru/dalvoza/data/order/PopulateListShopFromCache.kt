package ru.dalvoza.data.order

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.order.OrderFactory
import ru.dalvoza.domain.shop.ShopsDataSource

class PopulateListShopFromCache(
    private val dispatchers: RxHolder,
    private val shopsDataSource: ShopsDataSource,
) {
    /**
     * Looks up a shop only when owner has none and orderId is non-null. orderId is the value
     * passed as the shop id.
     */
    suspend operator fun invoke(owner: OrderFactory): OrderFactory {
        // The lookup runs on the IO dispatcher.
        return withContext(dispatchers.ioDispatcher) {

            val shopId = owner.orderId

            if (owner.shop == null && shopId != null) {
                val shop = kotlin.runCatching {
                    shopsDataSource.observeShop(shopId = shopId).await()
                }.getOrNull()
                // A failed lookup still calls createOrder, with a null shop.
                owner.createOrder(shop = shop)
            } else {
                owner
            }
        }

    }
}
