/*
 * Holds the providers that ShopInfoViewModelFactory reads on each create: one for the
 * ShopInfoUseCase factory and one for the RxHolder.
 */
package ru.dalvoza.shops.dialogs.info.presentation;

import infodi.ShopInfoProviders;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.shops.dialogs.info.domain.ShopInfoUseCase;

public final class ShopInfoViewModelDependencies {

    public final javax.inject.Provider<ShopInfoUseCase.Factory> useCaseFactory;

    public final javax.inject.Provider<RxHolder> schedulers;

    /**
     * The use-case factory arrives as an InstanceFactory and the holder as
     * ShopInfoProviders.RxHolderProvider. Both are stored without calling get().
     */
    public ShopInfoViewModelDependencies(
        final dagger.internal.InstanceFactory useCaseFactory,
        final ShopInfoProviders.RxHolderProvider schedulers
    ) {
        this.useCaseFactory = useCaseFactory;
        this.schedulers = schedulers;
    }
}
