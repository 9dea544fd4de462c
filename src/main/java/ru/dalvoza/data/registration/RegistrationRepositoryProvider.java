/*
 * A Dagger factory that builds a new DeviceRegistrationRepository from nine providers on every
 * get(); it keeps no instance, so two calls give two distinct repositories and each call queries
 * all nine providers again.
 */
package ru.dalvoza.data.registration;

import android.content.Context;

public final class RegistrationRepositoryProvider implements dagger.internal.Factory {

    /**
     * Supplies the ApplicationInfo that becomes the repository's first argument.
     */
    public final javax.inject.Provider<appinfo.ApplicationInfo> repositoryProvider;

    public final javax.inject.Provider<Context> contextProvider;

    public final javax.inject.Provider<ru.dalvoza.data.network.NetworkClient2> networkProvider;

    public final javax.inject.Provider<DeviceRegistrationApi> deviceInfoProvider;

    public final javax.inject.Provider<DeviceRegistrationStorage> settingsProvider;

    public final javax.inject.Provider<ru.dalvoza.core.rx.SchedulerProvider> rxProvider;

    public final javax.inject.Provider<ru.dalvoza.core.rx.RxHolder> rxSchedulerProvider;

    public final javax.inject.Provider<platformtype.PlatformServicesTypeSource> analyticsProvider;

    public final javax.inject.Provider<ru.dalvoza.data.storage.KeyValueStorage> storageProvider;

    /**
     * Three parameters are specific DomainComponentImpl provider classes rather than plain
     * dagger.internal.Provider, so the caller must pass those exact types; all nine are stored in
     * the order the repository constructor takes them.
     */
    public RegistrationRepositoryProvider(dagger.internal.Provider repositoryProvider, dagger.internal.Provider contextProvider, dagger.internal.Provider networkProvider, app.di2.DomainComponentImpl.GetRegistrationApiProvider deviceInfoProvider, app.di2.DomainComponentImpl.GetRegistrationStorageProvider settingsProvider, dagger.internal.Provider rxProvider, dagger.internal.Provider rxSchedulerProvider, app.di2.DomainComponentImpl.GetPlatformServicesTypeSourceProvider analyticsProvider, dagger.internal.Provider storageProvider) {
        super();
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.settingsProvider = settingsProvider;
        this.rxProvider = rxProvider;
        this.rxSchedulerProvider = rxSchedulerProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // Providers are read left to right in constructor-parameter order; a provider that throws
        // aborts construction before the remaining ones are queried.
        return new DeviceRegistrationRepository(this.repositoryProvider.get(), this.contextProvider.get(), this.networkProvider.get(), this.deviceInfoProvider.get(), this.settingsProvider.get(), this.rxProvider.get(), this.rxSchedulerProvider.get(), this.analyticsProvider.get(), this.storageProvider.get());
    }
}
