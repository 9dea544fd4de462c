/*
 * Looks up shops by id, either as a set or one at a time. Both calls return a SingleSubscribeOn
 * with an unspecified element type.
 */
package app.shops

import io.reactivex.internal.operators.single.SingleSubscribeOn

interface ShopsDataSource {
    fun getShops(ids: Set<String>): SingleSubscribeOn<*>
    fun getShop(shopId: String): SingleSubscribeOn<*>
}
