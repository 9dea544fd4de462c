/*
 * Dagger factory that builds a new CartRepository on each get() from five providers, asking each
 * once in field order and handing the values to the constructor in that order.
 */
package ru.dalvoza.data.cart;

import app.di2.DomainComponentImpl;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.data.storage.KeyValueStorage;

public final class CartRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<CartStore> cartStoreProvider;
    public final javax.inject.Provider<NetworkClient2> apiService;
    public final javax.inject.Provider<CartApi> cartCacheProvider;
    public final javax.inject.Provider<SchedulerProvider> schedulers;
    public final javax.inject.Provider<KeyValueStorage> storageProvider;

    /**
     * Mixes raw dagger.internal.Provider arguments with component-specific provider types; the raw
     * ones carry no type check here, so one yielding the wrong type fails only with a
     * ClassCastException in get().
     */
    public CartRepositoryFactory(dagger.internal.Provider cartStoreProvider, dagger.internal.Provider apiService, DomainComponentImpl.CartRepositoryProvider cartCacheProvider, dagger.internal.Provider schedulers, DomainComponentImpl.StorageRepositoryProvider storageProvider) {
        this.cartStoreProvider = cartStoreProvider;
        this.apiService = apiService;
        this.cartCacheProvider = cartCacheProvider;
        this.schedulers = schedulers;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // An exception from any provider stops the build before later providers are asked.
        CartStore cartStoreProvider = this.cartStoreProvider.get();
        NetworkClient2 apiService = this.apiService.get();
        CartApi cartCacheProvider = this.cartCacheProvider.get();
        SchedulerProvider schedulers = this.schedulers.get();
        KeyValueStorage storageProvider = this.storageProvider.get();
        return new CartRepository(cartStoreProvider, apiService, cartCacheProvider, schedulers, storageProvider);
    }
}
