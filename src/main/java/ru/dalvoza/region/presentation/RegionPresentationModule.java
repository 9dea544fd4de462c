package ru.dalvoza.region.presentation;

import ru.dalvoza.region.domain.RegionPresenter;

/**
 * Holds the provider that RegionPresenterFactory reads on each create; nothing is fetched from it
 * here.
 */
public final class RegionPresentationModule {
    public final javax.inject.Provider<RegionPresenter.Factory> domainFactoryProvider;

    public RegionPresentationModule(javax.inject.Provider<RegionPresenter.Factory> domainFactory) {
        this.domainFactoryProvider = domainFactory;
    }
}
