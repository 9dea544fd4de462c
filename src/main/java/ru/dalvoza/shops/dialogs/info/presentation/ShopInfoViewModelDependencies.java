package ru.dalvoza.shops.dialogs.info.presentation;

import infodi.ShopInfoProviders;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.shops.dialogs.info.domain.ShopInfoUseCase;

/**
 * Holders for ShopInfoViewModelFactory. get() is called only when a view model is created, never
 * here.
 */
public final class ShopInfoViewModelDependencies {

    public final P8.a_2<ShopInfoUseCase.Factory> useCaseFactory;

    public final P8.a_2<RxHolder> schedulers;

    public ShopInfoViewModelDependencies(
        final u8.d_2 useCaseFactory,
        final ShopInfoProviders.RxHolderProvider schedulers
    ) {
        this.useCaseFactory = useCaseFactory;
        this.schedulers = schedulers;
    }
}
