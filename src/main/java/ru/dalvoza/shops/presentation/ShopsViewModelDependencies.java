/*
 * Holds the RxHolder provider and the ShopsStoreFactory.Factory provider that
 * ShopsViewModelFactory reads on each create.
 */
package ru.dalvoza.shops.presentation;

import appdi.AppProviders;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.shops.domain.ShopsStoreFactory;

public final class ShopsViewModelDependencies {

    public final javax.inject.Provider<RxHolder> schedulers;

    public final javax.inject.Provider<ShopsStoreFactory.Factory> storeFactory;

    /**
     * Stores both without calling get(). The holder arrives as AppProviders.RxHolderProvider and
     * the store factory as an InstanceFactory.
     */
    public ShopsViewModelDependencies(
        final AppProviders.RxHolderProvider schedulers,
        final dagger.internal.InstanceFactory storeFactory
    ) {
        this.schedulers = schedulers;
        this.storeFactory = storeFactory;
    }
}
