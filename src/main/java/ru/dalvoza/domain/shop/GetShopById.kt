package ru.dalvoza.domain.shop

import usecase.SingleUseCase

class GetShopById(
    val shopsDataSource: ShopsDataSource,
) : SingleUseCase<GetShopById.ShopIdParams>(0) {

    /**
     * Emits whatever the data source gives for this id, errors included.
     */
    override fun execute(params: ShopIdParams) = shopsDataSource.getShopById(params.shopId)

    class ShopIdParams(val shopId: String)
}
