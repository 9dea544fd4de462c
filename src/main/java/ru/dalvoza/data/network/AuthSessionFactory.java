/*
 * Creates a new AuthSession on every get() from six injected dependencies: network settings, a
 * region holder, a company data source, auth events, device registration storage and application
 * info. Each provider is asked for its value in the same order the AuthSession constructor takes
 * them, and the results are passed straight through.
 */
package ru.dalvoza.data.network;

import ru.dalvoza.data.auth.AuthEvents;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.di.common.CommonComponentImpl.OrderProvider;
import ru.dalvoza.data.registration.DeviceRegistrationStorage;

public final class AuthSessionFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<NetworkSettings> tokenSourceProvider;

    public final javax.inject.Provider<RegionHolder> regionHolderProvider;

    public final javax.inject.Provider<settings.CompanyDataSource> authApiProvider;

    public final javax.inject.Provider<AuthEvents> authStoreProvider;

    public final javax.inject.Provider<DeviceRegistrationStorage> registrationProvider;

    public final javax.inject.Provider<appinfo.ApplicationInfo> dataProvider;

    /**
     * The last argument is an OrderProvider stored in a Provider<ApplicationInfo> field, so that
     * type has to yield the ApplicationInfo. The other five come in as raw dagger providers
     * assigned to typed fields unchecked.
     */
    public AuthSessionFactory(dagger.internal.Provider tokenSourceProvider, dagger.internal.Provider regionHolderProvider, dagger.internal.Provider authApiProvider, dagger.internal.Provider authStoreProvider, dagger.internal.Provider registrationProvider, OrderProvider dataProvider) {
        this.tokenSourceProvider = tokenSourceProvider;
        this.regionHolderProvider = regionHolderProvider;
        this.authApiProvider = authApiProvider;
        this.authStoreProvider = authStoreProvider;
        this.registrationProvider = registrationProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public final Object get() {
        // These casts are where a wrongly wired provider shows up, as a ClassCastException at call
        // time rather than at construction.
        NetworkSettings tokenSource = (NetworkSettings) tokenSourceProvider.get();
        RegionHolder regionHolder = (RegionHolder) regionHolderProvider.get();
        settings.CompanyDataSource authApi = (settings.CompanyDataSource) authApiProvider.get();
        AuthEvents authStore = (AuthEvents) authStoreProvider.get();
        DeviceRegistrationStorage registration = (DeviceRegistrationStorage) registrationProvider.get();
        appinfo.ApplicationInfo dataInfo = (appinfo.ApplicationInfo) dataProvider.get();

        return new AuthSession(tokenSource, regionHolder, authApi, authStore, registration, dataInfo);
    }
}
