package ru.dalvoza.shops.presentation;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.shops.domain.ShopsStoreFactory;

public final class ShopsViewModelFactory implements ShopsViewModel.Factory {

    public final ShopsViewModelDependencies dependencies;

    public ShopsViewModelFactory(final ShopsViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Takes DefaultComponentContext rather than the ComponentContext used by the dialog factories. Each call builds one
     * ShopsViewModel with newly fetched dependencies.
     */
    @Override
    public ShopsViewModel create(final com.arkivanov.decompose.DefaultComponentContext context) {
        final RxHolder schedulers = this.dependencies.schedulers.get();
        final ShopsStoreFactory.Factory storeFactory = this.dependencies.storeFactory.get();

        return new ShopsViewModel(schedulers, storeFactory, context);
    }
}
