package ru.dalvoza.feature.company.switcher.presentation;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherProvider;
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStoreFactory;

public final class CompanySwitcherPresentationDependencies {
    public final P8.a_2<CompanySwitcherStoreFactory> interactorProvider;
    public final P8.a_2<RxHolder> rxProvider;

    /**
     * provider supplies the store factory and provider2 the RxHolder, and
     * CompanySwitcherPresenterFactory reads both on every create.
     */
    public CompanySwitcherPresentationDependencies(CompanySwitcherProvider provider, u8.g_2 provider2) {
        this.interactorProvider = provider;
        this.rxProvider = provider2;
    }
}
