package ru.dalvoza.region.presentation;

import components.RegionComponent;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.region.domain.RegionPresenter;

/**
 * Holds the two providers that RegionPresenterFactory reads on each create; nothing is fetched
 * from them here.
 */
public final class RegionPresentationModule {
    public final javax.inject.Provider<RegionPresenter.Factory> domainFactoryProvider;
    public final javax.inject.Provider<RxHolder> rxProvider;

    public RegionPresentationModule(dagger.internal.InstanceFactory domainFactory, RegionComponent.RxHolderProvider rxHolderProvider) {
        this.domainFactoryProvider = domainFactory;
        this.rxProvider = rxHolderProvider;
    }
}
