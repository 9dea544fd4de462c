package ru.dalvoza.shops.dialogs.route.presentation;

import routedi.HowToGetProviders;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.shops.dialogs.route.domain.HowToGetUseCase;

/**
 * Holders read by HowToGetViewModelFactory on each create. Storing them here triggers no get().
 */
public final class HowToGetViewModelDependencies {

    public final P8.a_2<HowToGetUseCase.Factory> useCaseFactory;

    public final P8.a_2<RxHolder> schedulers;

    public HowToGetViewModelDependencies(
        final u8.d_2 useCaseFactory,
        final HowToGetProviders.RxHolderProvider schedulers
    ) {
        this.useCaseFactory = useCaseFactory;
        this.schedulers = schedulers;
    }
}
