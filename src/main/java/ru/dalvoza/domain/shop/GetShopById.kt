/*
 * A single-shop lookup that forwards the id in ShopIdParams to getShopById. getShop is a public
 * alias of execute.
 */
package ru.dalvoza.domain.shop

import io.reactivex.Single
import usecase.SingleUseCase

class GetShopById(
    val shopsDataSource: ShopsDataSource,
) : SingleUseCase<GetShopById.ShopIdParams>(0) {

    override fun execute(params: ShopIdParams) = shopsDataSource.getShopById(params.shopId)

    /** The shop of [params] (the same as [execute]). */
    fun getShop(params: ShopIdParams): Single<Shop> = execute(params)

    class ShopIdParams(val shopId: String)
}
