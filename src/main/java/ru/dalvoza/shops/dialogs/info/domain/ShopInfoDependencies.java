/*
 * Bundles the two providers that ShopInfoUseCaseFactory reads each time it builds a use case: one
 * for a StoreFactory and one for a ShopsDataSource.
 */
package ru.dalvoza.shops.dialogs.info.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import infodi.ShopInfoProviders;

import ru.dalvoza.domain.shop.ShopsDataSource;

import dagger.internal.Provider;

public final class ShopInfoDependencies {

    public final javax.inject.Provider<StoreFactory> repository;

    public final javax.inject.Provider<ShopsDataSource> shopRepository;

    /**
     * Only stores the providers and calls none of them, so nothing is created until a factory asks
     * for it.
     */
    public ShopInfoDependencies(
        final Provider repository,
        final ShopInfoProviders.ShopsDataSourceProvider shopRepository
    ) {
        this.repository = repository;
        this.shopRepository = shopRepository;
    }
}
