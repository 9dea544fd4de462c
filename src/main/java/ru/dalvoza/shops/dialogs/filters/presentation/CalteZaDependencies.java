package ru.dalvoza.shops.dialogs.filters.presentation;

import filtersdi.CalteZaProviders;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.shops.dialogs.filters.domain.CalteZaUseCase;

/**
 * Holds the holders that CalteZaViewModelFactory reads on each create call. The constructor
 * stores them without calling get().
 */
public final class CalteZaDependencies {

    public final javax.inject.Provider<CalteZaUseCase.Factory> factory;

    public final javax.inject.Provider<RxHolder> schedulers;

    public CalteZaDependencies(final dagger.internal.InstanceFactory factory,
                                   final CalteZaProviders.RxHolderProvider schedulers) {
        this.factory = factory;
        this.schedulers = schedulers;
    }
}
