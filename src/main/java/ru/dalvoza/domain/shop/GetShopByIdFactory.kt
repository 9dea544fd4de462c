package ru.dalvoza.domain.shop

import detail.DetailComponentImpl

class GetShopByIdFactory(
    shopsDataSource: DetailComponentImpl.SwitchingProvider<ShopsDataSource>
) : dagger.internal.Factory<GetShopById> {

    val shopsDataSourceProvider: javax.inject.Provider<ShopsDataSource> = shopsDataSource

    /**
     * Asks the provider for the data source on every call.
     */
    override fun get(): GetShopById {
        return GetShopById(shopsDataSourceProvider.get())
    }
}
