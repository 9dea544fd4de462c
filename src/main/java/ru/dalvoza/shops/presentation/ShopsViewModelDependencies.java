package ru.dalvoza.shops.presentation;

import appdi.AppProviders;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.shops.domain.ShopsStoreFactory;

/**
 * Holds the schedulers and store factory holders. ShopsViewModelFactory calls get() on both for
 * each view model.
 */
public final class ShopsViewModelDependencies {

    public final P8.a_2<RxHolder> schedulers;

    public final P8.a_2<ShopsStoreFactory.Factory> storeFactory;

    public ShopsViewModelDependencies(
        final AppProviders.RxHolderProvider schedulers,
        final u8.d_2 storeFactory
    ) {
        this.schedulers = schedulers;
        this.storeFactory = storeFactory;
    }
}
