/*
 * A Dagger factory that builds a new DeliveryPackagingRepository on each get() from a scheduler
 * provider, a network client and the packaging API.
 */
package ru.dalvoza.data.task.packaging;

import ru.dalvoza.data.network.NetworkClient2;

public final class TaskPackagingProvider implements dagger.internal.Factory {

    public final javax.inject.Provider<ru.dalvoza.core.rx.SchedulerProvider> rxProvider;

    public final javax.inject.Provider<NetworkClient2> networkProvider;

    public final javax.inject.Provider<DeliveryPackagingApi> packagingProvider;

    public TaskPackagingProvider(dagger.internal.Provider rxProvider, dagger.internal.Provider networkProvider, dagger.internal.Provider packagingProvider) {
        super();
        this.rxProvider = rxProvider;
        this.networkProvider = networkProvider;
        this.packagingProvider = packagingProvider;
    }

    @Override
    public final Object get() {
        // No instance is cached here; the three providers are queried in constructor order on
        // every call.
        return new DeliveryPackagingRepository(this.rxProvider.get(), this.networkProvider.get(), this.packagingProvider.get());
    }
}
