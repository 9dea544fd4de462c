/*
 * A Dagger factory that creates a new GetShopsByIds on each get call from the provider's data
 * source.
 */
package ru.dalvoza.domain.shop

class GetShopsByIdsFactory(
    shopsDataSource: javax.inject.Provider<ShopsDataSource>
) : dagger.internal.Factory<GetShopsByIds> {

    val shopsDataSourceProvider: javax.inject.Provider<ShopsDataSource> = shopsDataSource

    override fun get(): GetShopsByIds {
        return GetShopsByIds(shopsDataSourceProvider.get())
    }
}
