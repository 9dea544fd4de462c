package ru.dalvoza.domain.shop

import app.di12.AppComponent

class GetShopsByIdsFactory(
    shopsDataSource: AppComponent.SwitchingProvider<ShopsDataSource>
) : dagger.internal.Factory<GetShopsByIds> {

    val shopsDataSourceProvider: javax.inject.Provider<ShopsDataSource> = shopsDataSource

    /**
     * Asks the provider for the data source on every call.
     */
    override fun get(): GetShopsByIds {
        return GetShopsByIds(shopsDataSourceProvider.get())
    }
}
