/*
 * Dagger factory for CatalogRepository: the constructor stores seven providers, and each get()
 * draws one value from every provider in field order and builds a new repository from them.
 * Nothing is cached, so two get() calls give two repositories.
 */
package ru.dalvoza.data.catalog;

import android.content.SharedPreferences;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.domain.auth.AuthStateObservable;

public final class CatalogRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<RxHolder> rxProvider;
    public final javax.inject.Provider<SchedulerProvider> schedulers;
    public final javax.inject.Provider<NetworkClient2> apiService;
    public final javax.inject.Provider<CatalogApi> cartProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;
    public final javax.inject.Provider<AuthStateObservable> authProvider;
    public final javax.inject.Provider<CatalogChangeSource> storeProvider;

    /**
     * All seven arguments are raw dagger.internal.Provider, so their value types are unchecked at
     * construction; a provider yielding the wrong type throws ClassCastException at the matching
     * local assignment in get().
     */
    public CatalogRepositoryFactory(dagger.internal.Provider rxProvider, dagger.internal.Provider schedulers, dagger.internal.Provider apiService, dagger.internal.Provider cartProvider, dagger.internal.Provider preferencesProvider, dagger.internal.Provider authProvider, dagger.internal.Provider storeProvider) {
        this.rxProvider = rxProvider;
        this.schedulers = schedulers;
        this.apiService = apiService;
        this.cartProvider = cartProvider;
        this.preferencesProvider = preferencesProvider;
        this.authProvider = authProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        // Providers are asked top to bottom; if one throws, the ones below are not asked and no
        // repository is created.
        RxHolder rxProvider = this.rxProvider.get();
        SchedulerProvider schedulers = this.schedulers.get();
        NetworkClient2 apiService = this.apiService.get();
        CatalogApi cartProvider = this.cartProvider.get();
        SharedPreferences preferencesProvider = this.preferencesProvider.get();
        AuthStateObservable authProvider = this.authProvider.get();
        CatalogChangeSource storeProvider = this.storeProvider.get();
        return new CatalogRepository(rxProvider, schedulers, apiService, cartProvider, preferencesProvider, authProvider, storeProvider);
    }
}
