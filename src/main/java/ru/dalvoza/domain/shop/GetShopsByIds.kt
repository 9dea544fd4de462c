/*
 * Selects shops by id from the full shop list. The result follows the order of getAllShops, and
 * ids with no matching shop are dropped.
 */
package ru.dalvoza.domain.shop

import io.reactivex.Single

class GetShopsByIds(
    val shopsDataSource: ShopsDataSource
) {

    fun getShops(ids: LinkedHashSet<String>): Single<List<Shop>> {
        // An empty set returns at once without loading anything.
        if (ids.isEmpty()) return Single.just(emptyList())

        return shopsDataSource.getAllShops()
            .map { it.filter { shop -> ids.contains(shop.id) } }
    }
}
