/*
 * Fetches the shop for the store's shop id, then a location and the user, and reports the outcome
 * to the store as one message. The Rx sources are awaited one after another. Cancellation is
 * rethrown so that coroutine cancellation propagates, while any other failure becomes Msg.Failed.
 */
package ru.dalvoza.detail.domain

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import ru.dalvoza.detail.domain.ShopDetailStore.State
import ru.dalvoza.detail.domain.DetailStore.ExecutorImpl
import ru.dalvoza.detail.domain.DetailStore.Msg
import ru.dalvoza.domain.shop.GetShopById
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.detail.domain.DetailStore as ShopDetailStoreFactory

internal suspend fun getShop(
    factory: ShopDetailStoreFactory,
    executor: ExecutorImpl,
    dispatch: (Msg) -> Unit,
) {
    try {
        val shop: Shop = factory.getShopById
            .getShop(GetShopById.ShopIdParams(factory.shopId))
            .await()

        val location = executor.getLocation()
        // Пользователь запрашивается всегда, даже если местоположение уже известно.
        val user = factory.userUseCase.getUser().await()

        dispatch(
            Msg.Loaded(
                State.Ready(shop, location ?: user.location)
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        dispatch(
            Msg.Failed(e)
        )
    }
}
