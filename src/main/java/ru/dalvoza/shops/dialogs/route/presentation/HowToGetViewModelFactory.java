/*
 * Builds a HowToGetViewModelImpl for one shop, fetching the use-case factory and the RxHolder from
 * HowToGetViewModelDependencies each time create runs.
 */
package ru.dalvoza.shops.dialogs.route.presentation;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.domain.shop.Shop;
import ru.dalvoza.shops.dialogs.route.domain.HowToGetUseCase;

public final class HowToGetViewModelFactory implements HowToGetViewModelImpl.Factory {

    public final HowToGetViewModelDependencies dependencies;

    public HowToGetViewModelFactory(final HowToGetViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public HowToGetViewModelImpl create(final com.arkivanov.decompose.ComponentContext componentContext,
                                        final Shop shop) {
        // Fetched per call, so each view model gets whatever the providers return at that moment,
        // alongside the shop it is later able to pass to HowToGetUseCase.Factory.create.
        final HowToGetUseCase.Factory useCaseFactory = dependencies.useCaseFactory.get();
        final RxHolder schedulers = dependencies.schedulers.get();

        return new HowToGetViewModelImpl(useCaseFactory, schedulers, componentContext, shop);
    }
}
