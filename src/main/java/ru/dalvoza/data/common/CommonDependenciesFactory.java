/*
 * Dagger factory that assembles a CommonRepository from eight injected dependencies, pulling each
 * from its provider only when get() is called. The constructor just stores the providers, so a
 * provider that fails does so inside get(), not at wiring time. Go by the generic types rather
 * than the field names: appConfigProvider yields a GeoApi, cartProvider an ApplicationInfo,
 * priceProvider a RemoteConfigRepository and sessionProvider a SentryCrashReporter.
 */
package ru.dalvoza.data.common;

import android.content.Context;

import app.di2.DomainComponentImpl;

import app.remoteconfig.RemoteConfigRepository;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.data.storage.KeyValueStorage;

public final class CommonDependenciesFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<NetworkClient2> networkProvider;
    public final javax.inject.Provider<GeoApi> appConfigProvider;
    public final javax.inject.Provider<SchedulerProvider> rxProvider;
    public final javax.inject.Provider<RemoteConfigRepository> priceProvider;
    public final javax.inject.Provider<appinfo.ApplicationInfo> cartProvider;
    public final javax.inject.Provider<reporting.SentryCrashReporter> sessionProvider;
    public final javax.inject.Provider<KeyValueStorage> storageProvider;

    /**
     * Only the DomainComponentImpl provider classes can be passed for the GeoApi and crash
     * reporter slots. Every other slot accepts any javax.inject.Provider.
     */
    public CommonDependenciesFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider networkProvider,
            DomainComponentImpl.CommonRepositoryProvider appConfigProvider,
            javax.inject.Provider rxProvider,
            javax.inject.Provider priceProvider,
            javax.inject.Provider cartProvider,
            DomainComponentImpl.DeviceInfoProvider sessionProvider,
            javax.inject.Provider storageProvider
    ) {
        // The two DomainComponentImpl-typed arguments are stored in the generic Provider fields,
        // so get() treats them exactly like the others.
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
        // Each call queries all eight providers left to right and builds a new CommonRepository;
        // if one provider throws, the providers after it are not called.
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
