package ru.dalvoza.data.common;

import android.content.Context;

import app.di2.DomainComponentImpl;

import app.remoteconfig.RemoteConfigRepository;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.data.storage.KeyValueStorage;

/**
 * Builds a new CommonRepository on every get() and resolves all eight providers each time.
 */
public final class CommonDependenciesFactory implements inject.Factory {

    public final provision.Provider<Context> contextProvider;
    public final provision.Provider<NetworkClient2> networkProvider;
    public final provision.Provider<GeoApi> appConfigProvider;
    public final provision.Provider<SchedulerProvider> rxProvider;
    public final provision.Provider<RemoteConfigRepository> priceProvider;
    public final provision.Provider<appinfo.ApplicationInfo2> cartProvider;
    public final provision.Provider<reporting.SentryCrashReporter> sessionProvider;
    public final provision.Provider<KeyValueStorage> storageProvider;

    /**
     * Only the DomainComponentImpl provider classes can be passed for the GeoApi and crash
     * reporter slots. Every other slot accepts any inject.Provider2.
     */
    public CommonDependenciesFactory(
            inject.Provider2 contextProvider,
            inject.Provider2 networkProvider,
            DomainComponentImpl.CommonRepositoryProvider appConfigProvider,
            inject.Provider2 rxProvider,
            inject.Provider2 priceProvider,
            inject.Provider2 cartProvider,
            DomainComponentImpl.DeviceInfoProvider sessionProvider,
            inject.Provider2 storageProvider
    ) {
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.appConfigProvider = appConfigProvider;
        this.rxProvider = rxProvider;
        this.priceProvider = priceProvider;
        this.cartProvider = cartProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates the arguments left to right, so contextProvider is resolved first. If a
        // provider throws, the providers after it are never called and no repository is built.
        return new CommonRepository(
                contextProvider.get(),
                networkProvider.get(),
                appConfigProvider.get(),
                rxProvider.get(),
                priceProvider.get(),
                cartProvider.get(),
                sessionProvider.get(),
                storageProvider.get()
        );
    }
}
