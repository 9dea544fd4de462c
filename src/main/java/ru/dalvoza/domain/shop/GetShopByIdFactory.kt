package ru.dalvoza.domain.shop

import detail.DetailComponentImpl

class GetShopByIdFactory(
    shopsDataSource: DetailComponentImpl.SwitchingProvider<ShopsDataSource>
) : u8.c_2<GetShopById> {

    val shopsDataSourceProvider: P8.a_2<ShopsDataSource> = shopsDataSource

    /**
     * Asks the provider for the data source on every call.
     */
    override fun get(): GetShopById {
        return GetShopById(shopsDataSourceProvider.get())
    }
}
