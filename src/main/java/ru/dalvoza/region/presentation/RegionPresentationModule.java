package ru.dalvoza.region.presentation;

import components.RegionComponent;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.region.domain.RegionPresenter;

/**
 * Holds the two providers that RegionPresenterFactory reads on each create; nothing is fetched
 * from them here.
 */
public final class RegionPresentationModule {
    public final P8.a_2<RegionPresenter.Factory> domainFactoryProvider;
    public final P8.a_2<RxHolder> rxProvider;

    public RegionPresentationModule(u8.d_2 domainFactory, RegionComponent.RxHolderProvider rxHolderProvider) {
        this.domainFactoryProvider = domainFactory;
        this.rxProvider = rxHolderProvider;
    }
}
