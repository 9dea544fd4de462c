/*
 * Holds the typed providers that MotivationViewModelFactory reads on each create: one for
 * MotivationStoreFactory.FactoryHolder and one for StatusMapper. Unlike in MotivationDependencies,
 * the compiler checks these types.
 */
package ru.dalvoza.main.presentation;

import javax.inject.Provider;

import ru.dalvoza.main.domain.MotivationStoreFactory;

public final class MotivationViewModelDependencies {
    public final Provider<MotivationStoreFactory.FactoryHolder> storeFactoryProvider;
    public final Provider<StatusMapper> motivationProvider;

    public MotivationViewModelDependencies(final Provider<MotivationStoreFactory.FactoryHolder> storeFactoryProvider, final Provider<StatusMapper> motivationProvider) {
        this.storeFactoryProvider = storeFactoryProvider;
        this.motivationProvider = motivationProvider;
    }
}
