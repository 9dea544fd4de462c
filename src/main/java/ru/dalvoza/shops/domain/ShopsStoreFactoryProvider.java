/*
 * Implements ShopsStoreFactory.Factory. Each createStoreFactory call fetches all eight
 * dependencies from ShopsStoreFactoryDependencies and constructs a new ShopsStoreFactory from
 * them. Nothing is cached between calls, so any reuse of instances depends on the providers.
 */
package ru.dalvoza.shops.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import config.ConfigRepository;
import config.ConfigStore;

import ru.dalvoza.domain.GetLocationImpl;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.SubscribeAuthUseCase;
import ru.dalvoza.domain.shop.ShopsDataSource;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;

public final class ShopsStoreFactoryProvider implements ShopsStoreFactory.Factory {

    public final ShopsStoreFactoryDependencies dependencies;

    public ShopsStoreFactoryProvider(final ShopsStoreFactoryDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ShopsStoreFactory createStoreFactory() {
        // Fetched in constructor-argument order. If any get() throws, no store factory is built
        // and the exception reaches the caller.
        final StoreFactory repository = this.dependencies.repository.get();
        final GetLocationImpl location = this.dependencies.location.get();
        final SubscribeAuthUseCase authRepository = this.dependencies.authRepository.get();
        final ShopsDataSource shopRepository = this.dependencies.shopRepository.get();
        final AuthDataSource authStores = this.dependencies.authStore.get();
        final ConfigStore configStore = this.dependencies.configStore.get();
        final ConfigRepository configRepository = this.dependencies.configRepository.get();
        final ResolveLocationIssuesOnUi locationIssuesRepo = this.dependencies.locationRepository.get();

        // The eight argument types are distinct, so a swapped argument fails to compile instead of
        // silently wiring the wrong object.
        return new ShopsStoreFactory(
            repository, location, authRepository, shopRepository, authStores,
            configStore, configRepository, locationIssuesRepo
        );
    }
}
