package ru.dalvoza.data.registration;

import android.content.Context;

/**
 * Supplies a new DeviceRegistrationRepository on every get(), built from nine providers.
 */
public final class RegistrationRepositoryProvider implements u8.c_2 {

    public final P8.a_2<app.ApplicationInfo2> repositoryProvider;

    public final P8.a_2<Context> contextProvider;

    public final P8.a_2<ru.dalvoza.data.network.NetworkClient2> networkProvider;

    public final P8.a_2<DeviceRegistrationApi> deviceInfoProvider;

    public final P8.a_2<DeviceRegistrationStorage> settingsProvider;

    public final P8.a_2<ru.dalvoza.core.rx.SchedulerProvider> rxProvider;

    public final P8.a_2<ru.dalvoza.core.rx.RxHolder> rxSchedulerProvider;

    public final P8.a_2<platformservices.PlatformServicesTypeSource> analyticsProvider;

    public final P8.a_2<ru.dalvoza.data.storage.KeyValueStorage> storageProvider;

    /**
     * Three parameters are typed as registrationdi provider classes rather than u8.g_2. Each one
     * is stored in the field of the same name.
     */
    public RegistrationRepositoryProvider(u8.g_2 repositoryProvider, u8.g_2 contextProvider, u8.g_2 networkProvider, registrationdi.RegistrationComponentImpl.RegistrationSourceProvider deviceInfoProvider, registrationdi.RegistrationComponentImpl.RegistrationStorageProvider settingsProvider, u8.g_2 rxProvider, u8.g_2 rxSchedulerProvider, registrationdi.RegistrationComponentImpl.PlatformServicesTypeProvider analyticsProvider, u8.g_2 storageProvider) {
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
        // Java evaluates arguments left to right, so the providers resolve in field order. That
        // order must match the repository constructor, which takes the application info first and
        // the key-value storage last.
        return new DeviceRegistrationRepository(this.repositoryProvider.get(), this.contextProvider.get(), this.networkProvider.get(), this.deviceInfoProvider.get(), this.settingsProvider.get(), this.rxProvider.get(), this.rxSchedulerProvider.get(), this.analyticsProvider.get(), this.storageProvider.get());
    }
}
