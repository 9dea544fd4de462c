/*
 * Creates a HowToGetUseCase for a shop from a StoreFactory and a ShopsDataSource, both obtained
 * from HowToGetDependencies on each call.
 */
package ru.dalvoza.shops.dialogs.route.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.design.supportcase.presentation.SupportCaseDependencies;
import ru.dalvoza.domain.shop.Shop;
import ru.dalvoza.domain.shop.ShopsDataSource;

public final class HowToGetUseCaseFactory implements HowToGetUseCase.Factory {

    public final HowToGetDependencies dependencies;

    public HowToGetUseCaseFactory(final HowToGetDependencies dependencies) {
        this.dependencies = dependencies;
    }
    @Override
    public HowToGetUseCase create(final Shop shop) {
        // The casts are checked at run time, so a provider that yields another type fails here
        // with a ClassCastException rather than when the dependencies are wired.
        final StoreFactory storeFactory = (StoreFactory) this.dependencies.storeFactory.get();
        final ShopsDataSource shopsDataSource = (ShopsDataSource) this.dependencies.shopsDataSource.get();

        return new HowToGetUseCase(storeFactory, shopsDataSource, shop);
    }
}
