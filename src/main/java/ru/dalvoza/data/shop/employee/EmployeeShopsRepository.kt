package ru.dalvoza.data.shop.employee

import io.reactivex.internal.operators.single.SingleSubscribeOn
import network.api.ShopApi
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.shop.ShopMapper
import ru.dalvoza.domain.common.Page
import app.shops.ShopsDataSource

class EmployeeShopsRepository(
    val network: NetworkClient2,
    val shopsApi: ShopApi,
    val schedulers: SchedulerProvider
) : ShopsDataSource {

    override fun getShop(shopId: String) = SingleSubscribeOn(
        network.execute(shopsApi.getOutlet(shopId))
            .map { ShopMapper.toShop(it) },
        schedulers.ioScheduler
    )

    /**
     * The ids go comma-separated; page and page size are passed as null. The Page's count is built and then dropped, so
     * callers get only the mapped shop items.
     */
    override fun getShops(shopIds: Set<String>) = SingleSubscribeOn(
        network.execute(
            shopsApi.getOutlets(
                shopIds = shopIds.joinToString(","),
                page = null,
                pageSize = null
            )
        )
            .map { response ->
                Page(response.results.map { ShopMapper.toShop(it) }, response.count)
            }
            .map { page -> page.items },
        schedulers.ioScheduler
    )
}
