/*
 * Creates a ShopInfoUseCase for a given shop. It fetches a StoreFactory and a ShopsDataSource from
 * ShopInfoDependencies at call time and hands them to the use case together with the shop.
 */
package ru.dalvoza.shops.dialogs.info.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.domain.shop.Shop;
import ru.dalvoza.domain.shop.ShopsDataSource;

public final class ShopInfoUseCaseFactory implements ShopInfoUseCase.Factory {

    public final ShopInfoDependencies dependencies;

    public ShopInfoUseCaseFactory(final ShopInfoDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ShopInfoUseCase create(final Shop shop) {
        // The field named repository yields the store factory and shopRepository the data source.
        // Both are fetched again on each create.
        final StoreFactory storeFactory = this.dependencies.repository.get();
        final ShopsDataSource dataSource = this.dependencies.shopRepository.get();

        return new ShopInfoUseCase(storeFactory, dataSource, shop);
    }
}
