package ru.dalvoza.data.shop

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import network.api.ShopApi
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.network.callAdapter.safeApiCallOn
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopSearchResult
import ru.dalvoza.domain.shop.ShopSuggestion
import ru.dalvoza.domain.shop.ShopSuggestionType
import ru.dalvoza.domain.shop.ShopsDataSource

/**
 * The shops (outlets) of the back end, cached in [shopsSource] for this run. Searches run over
 * the whole list of shops, loaded once.
 */
class ShopsRepository(
    private val dispatchers: RxHolder,
    private val network: NetworkClient2,
    private val shopApi: ShopApi,
    private val shopsSource: ShopsSource,
) : ShopsDataSource {

    /** The cached list, else every page of the outlets list. */
    override fun getAllShops(): Single<List<Shop>> = rxSingle(dispatchers.ioDispatcher) { loadAllShops() }

    /** The cached shop, else the back end's. */
    override fun getShopById(shopId: String): Single<Shop> = rxSingle(dispatchers.ioDispatcher) { loadShop(shopId) }

    override suspend fun fetchShops(): Result2<List<Shop>> = safeApiCallOn(dispatchers) { loadAllShops() }

    override suspend fun fetchShopById(shopId: String): Result2<Shop> = safeApiCallOn(dispatchers) { loadShop(shopId) }

    override fun observeShop(shopId: String): SingleCreate<Shop> = SingleCreate { emitter ->
        val cached = shopsSource.get(shopId)
        if (cached != null) {
            emitter.onSuccess(cached)
        } else {
            emitter.setDisposable(getShopById(shopId).subscribe(emitter::onSuccess, emitter::tryOnError))
        }
    }

    /**
     * The first shop of region [regionCode] whose name or address contains [query] (case
     * ignored); an error when none does.
     */
    override suspend fun searchShop(query: String, regionCode: String): Result2<ShopSearchResult> =
        safeApiCallOn(dispatchers) {
            val shop = loadAllShops().firstOrNull { it.regionId == regionCode && it.matches(query) }
                ?: throw NoSuchElementException("No shop matches \"$query\"")
            ShopSearchResult(shop.name, shop.address, shop.location)
        }

    /** The shops whose name or address contains [query] (case ignored). */
    override suspend fun searchShopSuggestions(query: String): Result2<List<ShopSuggestion>> =
        safeApiCallOn(dispatchers) {
            loadAllShops()
                .filter { it.matches(query) }
                .map { ShopSuggestion(it.id, it.name, it.address, ShopSuggestionType.SHOP) }
        }

    override fun clearShops() {
        shopsSource.clear()
    }

    private fun Shop.matches(query: String): Boolean =
        name.contains(query, ignoreCase = true) || address.contains(query, ignoreCase = true)

    private suspend fun loadShop(shopId: String): Shop =
        shopsSource.get(shopId)
            ?: ShopMapper.toShop(network.execute(shopApi.getOutlet(shopId)).await()).also { shopsSource.put(it) }

    private suspend fun loadAllShops(): List<Shop> {
        shopsSource.getAll()?.let { return it }
        val shops = ArrayList<Shop>()
        var page = 1
        // The list comes in pages; the count says how many shops there are in all.
        while (true) {
            val response = network.execute(shopApi.getOutlets(null, page, PAGE_SIZE)).await()
            val results = response.results
            shops += results.map { ShopMapper.toShop(it) }
            if (results.isEmpty() || shops.size >= response.count) break
            page++
        }
        shopsSource.putAll(shops)
        return shops
    }

    private companion object {
        const val PAGE_SIZE = 100
    }
}
