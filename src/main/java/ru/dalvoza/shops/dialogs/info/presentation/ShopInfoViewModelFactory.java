/*
 * Builds a ShopInfoViewModelImpl for one shop. Each create pulls the use-case factory and the
 * RxHolder out of ShopInfoViewModelDependencies and passes them along with the component context
 * and the shop.
 */
package ru.dalvoza.shops.dialogs.info.presentation;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.domain.shop.Shop;
import ru.dalvoza.shops.dialogs.info.domain.ShopInfoUseCase;

public final class ShopInfoViewModelFactory implements ShopInfoViewModelImpl.Factory {

    public final ShopInfoViewModelDependencies dependencies;

    public ShopInfoViewModelFactory(final ShopInfoViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ShopInfoViewModelImpl create(final com.arkivanov.decompose.ComponentContext componentContext,
                                        final Shop shop) {
        // The view model receives a factory rather than a use case. ShopInfoUseCase.Factory.create
        // takes a Shop, which the view model is also given.
        final ShopInfoUseCase.Factory useCaseFactory = this.dependencies.useCaseFactory.get();
        final RxHolder schedulers = this.dependencies.schedulers.get();

        return new ShopInfoViewModelImpl(useCaseFactory, schedulers, componentContext, shop);
    }
}
