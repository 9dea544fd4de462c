/*
 * Collects the eight providers that ShopsStoreFactoryProvider reads to build a ShopsStoreFactory.
 * They cover the store factory, location, auth subscription, shops and auth data sources, config
 * store and config repository, and the location-issue resolver. Seven come from the constructor,
 * while the config repository provider is fixed to ConfigRepositoryFactory.INSTANCE.
 */
package ru.dalvoza.shops.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import appdi.AppProviders;

import config.ConfigRepository;
import config.ConfigRepositoryFactory;
import config.ConfigStore;

import ru.dalvoza.domain.GetLocationImpl;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.SubscribeAuthUseCase;
import ru.dalvoza.domain.shop.ShopsDataSource;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUiFactory;

import dagger.internal.Provider;

public final class ShopsStoreFactoryDependencies {

    public final javax.inject.Provider<StoreFactory> repository;

    public final javax.inject.Provider<GetLocationImpl> location;

    public final javax.inject.Provider<SubscribeAuthUseCase> authRepository;

    public final javax.inject.Provider<ShopsDataSource> shopRepository;

    public final javax.inject.Provider<AuthDataSource> authStore;

    public final javax.inject.Provider<ConfigStore> configStore;

    public final javax.inject.Provider<ConfigRepository> configRepository;

    public final javax.inject.Provider<ResolveLocationIssuesOnUi> locationRepository;

    /**
     * Names do not follow the types they carry: repository holds a StoreFactory, authRepository a
     * SubscribeAuthUseCase, and locationRepository a ResolveLocationIssuesOnUi. Wire them by
     * position.
     */
    public ShopsStoreFactoryDependencies(
        final Provider repository,
        final Provider location,
        final Provider authRepository,
        final AppProviders.ShopsDataSourceProvider shopRepository,
        final AppProviders.AuthDataSourceProvider authStore,
        final Provider configStore,
        final ResolveLocationIssuesOnUiFactory locationRepository
    ) {
        this.repository = repository;
        this.location = location;
        this.authRepository = authRepository;
        this.shopRepository = shopRepository;
        this.authStore = authStore;
        this.configStore = configStore;
        // Not injected: every instance uses the same ConfigRepositoryFactory singleton, so
        // changing which config repository is used means editing this line rather than the caller.
        this.configRepository = ConfigRepositoryFactory.INSTANCE;
        this.locationRepository = locationRepository;
    }
}
