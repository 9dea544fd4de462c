package ru.dalvoza.data.network;

import ru.dalvoza.data.auth.AuthEvents;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.di.common.CommonComponentImpl.OrderProvider;
import ru.dalvoza.data.registration.DeviceRegistrationStorage;

/**
 * Builds an AuthSession from six providers and asks each one on every get, so whether instances
 * are shared depends on how those providers are scoped.
 */
public final class AuthSessionFactory implements u8.c_2 {
    public final P8.a_2<storage.DataStore> tokenSourceProvider;

    public final P8.a_2<RegionHolder> regionHolderProvider;

    public final P8.a_2<remote.CompanyDataSource> authApiProvider;

    public final P8.a_2<AuthEvents> authStoreProvider;

    public final P8.a_2<DeviceRegistrationStorage> registrationProvider;

    public final P8.a_2<appinfo.ApplicationInfo2> dataProvider;

    public AuthSessionFactory(u8.g_2 tokenSourceProvider, u8.g_2 regionHolderProvider, u8.g_2 authApiProvider, u8.g_2 authStoreProvider, u8.g_2 registrationProvider, OrderProvider dataProvider) {
        this.tokenSourceProvider = tokenSourceProvider;
        this.regionHolderProvider = regionHolderProvider;
        this.authApiProvider = authApiProvider;
        this.authStoreProvider = authStoreProvider;
        this.registrationProvider = registrationProvider;
        this.dataProvider = dataProvider;
    }

    /**
     * The values go to AuthSession by position, so a change to its parameter order must be matched
     * here.
     */
    @Override
    public final Object get() {
        storage.DataStore tokenSource = (storage.DataStore) tokenSourceProvider.get();
        RegionHolder regionHolder = (RegionHolder) regionHolderProvider.get();
        remote.CompanyDataSource authApi = (remote.CompanyDataSource) authApiProvider.get();
        AuthEvents authStore = (AuthEvents) authStoreProvider.get();
        DeviceRegistrationStorage registration = (DeviceRegistrationStorage) registrationProvider.get();
        appinfo.ApplicationInfo2 dataInfo = (appinfo.ApplicationInfo2) dataProvider.get();

        return new AuthSession(tokenSource, regionHolder, authApi, authStore, registration, dataInfo);
    }
}
