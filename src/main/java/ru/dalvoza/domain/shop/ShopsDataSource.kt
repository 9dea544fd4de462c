/*
 * A shop data contract that mixes Rx Single lookups with suspend fetch and search calls returning
 * Result2. It also offers observeShop and clearShops.
 */
package ru.dalvoza.domain.shop

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
import ru.dalvoza.domain.Result2

interface ShopsDataSource {

    fun getAllShops(): Single<List<Shop>>

    fun getShopById(shopId: String): Single<Shop>

    suspend fun fetchShops(): Result2<List<Shop>>

    suspend fun searchShop(query: String, regionCode: String): Result2<ShopSearchResult>

    suspend fun fetchShopById(shopId: String): Result2<Shop>

    fun observeShop(shopId: String): SingleCreate<*>

    suspend fun searchShopSuggestions(query: String): Result2<List<ShopSuggestion>>

    fun clearShops()
}
