package ru.dalvoza.data.shop

import java.util.concurrent.ConcurrentHashMap
import ru.dalvoza.domain.shop.Shop

/**
 * The shops loaded in this run of the app, kept in memory: the whole list once it was loaded,
 * and every shop loaded by id.
 */
class ShopsSource {

    private val shopsById = ConcurrentHashMap<String, Shop>()

    @Volatile
    private var allShops: List<Shop>? = null

    /** The whole list, or null before it was loaded. */
    fun getAll(): List<Shop>? = allShops

    fun putAll(shops: List<Shop>) {
        shops.forEach { shopsById[it.id] = it }
        allShops = shops
    }

    fun get(shopId: String): Shop? = shopsById[shopId]

    fun put(shop: Shop) {
        shopsById[shop.id] = shop
    }

    fun clear() {
        allShops = null
        shopsById.clear()
    }
}
