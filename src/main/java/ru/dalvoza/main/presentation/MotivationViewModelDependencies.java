package ru.dalvoza.main.presentation;

import di.ScopeRegistry;

import ru.dalvoza.main.domain.MotivationStoreFactory;

public final class MotivationViewModelDependencies {
    public final inject.Provider<MotivationStoreFactory.FactoryHolder> storeFactoryProvider;
    public final inject.Provider<StatusMapper> motivationProvider;

    /**
     * Both arguments are kept as providers: motivationProvider supplies the StatusMapper, and
     * storeFactoryProvider supplies the MotivationStoreFactory.FactoryHolder.
     */
    public MotivationViewModelDependencies(final ScopeRegistry storeFactoryProvider, final ru.dalvoza.data.motivation.ServiceProvider motivationProvider) {
        this.storeFactoryProvider = storeFactoryProvider;
        this.motivationProvider = motivationProvider;
    }
}
