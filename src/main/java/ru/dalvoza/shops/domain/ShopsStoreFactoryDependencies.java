package ru.dalvoza.shops.domain;

import a3.f_2;

import appdi.AppProviders;

import config.ConfigRepository;
import config.ConfigRepositoryFactory;
import config.ConfigStore;

import ru.dalvoza.domain.GetLocationImpl;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.SubscribeAuthUseCase;
import ru.dalvoza.domain.shop.ShopsDataSource;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUiProvider;

import u8.g_2;

public final class ShopsStoreFactoryDependencies {

    public final P8.a_2<f_2> repository;

    public final P8.a_2<GetLocationImpl> location;

    public final P8.a_2<SubscribeAuthUseCase> authRepository;

    public final P8.a_2<ShopsDataSource> shopRepository;

    public final P8.a_2<AuthDataSource> authStore;

    public final P8.a_2<ConfigStore> configStore;

    public final P8.a_2<ConfigRepository> configRepository;

    public final P8.a_2<ResolveLocationIssuesOnUi> locationRepository;

    /**
     * Four parameters share the type g_2, so passing them in the wrong order still compiles. The
     * call site must follow the order of the assignments below.
     */
    public ShopsStoreFactoryDependencies(
        final g_2 repository,
        final g_2 location,
        final g_2 authRepository,
        final AppProviders.ShopsDataSourceProvider shopRepository,
        final AppProviders.AuthDataSourceProvider authStore,
        final g_2 configStore,
        final ResolveLocationIssuesOnUiProvider locationRepository
    ) {
        this.repository = repository;
        this.location = location;
        this.authRepository = authRepository;
        this.shopRepository = shopRepository;
        this.authStore = authStore;
        this.configStore = configStore;
        // configRepository is not injected. It is always ConfigRepositoryFactory.INSTANCE, so no
        // caller can substitute it through this constructor.
        this.configRepository = ConfigRepositoryFactory.INSTANCE;
        this.locationRepository = locationRepository;
    }
}
