package ru.dalvoza.domain.shop

import app.di12.AppComponent

class GetShopsByIdsFactory(
    shopsDataSource: AppComponent.SwitchingProvider<ShopsDataSource>
) : u8.c_2<GetShopsByIds> {

    val shopsDataSourceProvider: P8.a_2<ShopsDataSource> = shopsDataSource

    /**
     * Asks the provider for the data source on every call.
     */
    override fun get(): GetShopsByIds {
        return GetShopsByIds(shopsDataSourceProvider.get())
    }
}
