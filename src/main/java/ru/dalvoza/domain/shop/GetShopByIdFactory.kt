/*
 * A Dagger factory that creates a new GetShopById on each get call from the provider's current
 * value.
 */
package ru.dalvoza.domain.shop

import dagger.internal.Provider

class GetShopByIdFactory(
    shopsDataSource: Provider<ShopsDataSource>
) : dagger.internal.Factory<GetShopById> {

    val shopsDataSourceProvider: javax.inject.Provider<ShopsDataSource> = shopsDataSource

    override fun get(): GetShopById {
        return GetShopById(shopsDataSourceProvider.get())
    }
}
