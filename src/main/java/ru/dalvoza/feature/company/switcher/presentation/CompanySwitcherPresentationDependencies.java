/*
 * Holds the two providers that CompanySwitcherPresenterFactory reads: the CompanySwitcherProvider,
 * which builds a new CompanySwitcherStoreFactory per get, and an RxHolder provider.
 */
package ru.dalvoza.feature.company.switcher.presentation;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherProvider;
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStoreFactory;

public final class CompanySwitcherPresentationDependencies {
    public final javax.inject.Provider<CompanySwitcherStoreFactory> interactorProvider;
    public final javax.inject.Provider<RxHolder> rxProvider;

    /**
     * The first argument is typed as the concrete CompanySwitcherProvider, not as any provider.
     */
    public CompanySwitcherPresentationDependencies(CompanySwitcherProvider provider, dagger.internal.Provider provider2) {
        this.interactorProvider = provider;
        this.rxProvider = provider2;
    }
}
