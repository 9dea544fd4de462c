/*
 * Holds the two providers that HowToGetViewModelFactory reads on each create call: the
 * HowToGetUseCase factory and the RxHolder.
 */
package ru.dalvoza.shops.dialogs.route.presentation;

import routedi.HowToGetProviders;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.shops.dialogs.route.domain.HowToGetUseCase;

public final class HowToGetViewModelDependencies {

    public final javax.inject.Provider<HowToGetUseCase.Factory> useCaseFactory;

    public final javax.inject.Provider<RxHolder> schedulers;

    /**
     * Stores both providers without calling get(), so building this holder creates neither
     * dependency.
     */
    public HowToGetViewModelDependencies(
        final dagger.internal.InstanceFactory useCaseFactory,
        final HowToGetProviders.RxHolderProvider schedulers
    ) {
        this.useCaseFactory = useCaseFactory;
        this.schedulers = schedulers;
    }
}
