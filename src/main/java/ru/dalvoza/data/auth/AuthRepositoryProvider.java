/*
 * Dagger factory that resolves eight providers and passes their values, in a fixed order, to a new
 * AuthRepository on every get call.
 */
package ru.dalvoza.data.auth;

import app.di2.DomainComponentImpl;

import appinfo.ApplicationInfo;
import settings.CompanyDataSource;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;

import dagger.internal.Provider;

/**
 * Fields are named for what they supply, not for the providers passed in. storageProvider gives
 * ApplicationInfo, authServiceProvider gives AuthEvents, and userSettingsProvider gives
 * CompanyDataSource.
 */
public final class AuthRepositoryProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<ApplicationInfo> applicationInfo;
    public final javax.inject.Provider<AuthEvents> authEvents;
    public final javax.inject.Provider<RegionHolder> regionHolder;
    public final javax.inject.Provider<CompanyDataSource> companyDataSource;
    public final javax.inject.Provider<NetworkClient2> networkClient;
    public final javax.inject.Provider<AuthApi> authApi;
    public final javax.inject.Provider<SchedulerProvider> schedulers;
    public final javax.inject.Provider<RxHolder> rxHolder;

    /**
     * Each DomainComponentImpl provider is assigned to a typed javax.inject.Provider field, so the
     * compiler checks the type it yields; rxHolderProvider is a raw dagger Provider and is stored
     * without that check.
     */
    public AuthRepositoryProvider(DomainComponentImpl.StorageProvider storageProvider, DomainComponentImpl.AuthServiceProvider authServiceProvider, DomainComponentImpl.RegionHolderProvider regionHolderProvider, DomainComponentImpl.UserSettingsProvider userSettingsProvider, DomainComponentImpl.NetworkClientProvider networkClientProvider, DomainComponentImpl.AuthApiProvider authApiProvider, DomainComponentImpl.RxSchedulersProvider rxSchedulersProvider, Provider rxHolderProvider) {
        this.applicationInfo = storageProvider;
        this.authEvents = authServiceProvider;
        this.regionHolder = regionHolderProvider;
        this.companyDataSource = userSettingsProvider;
        this.networkClient = networkClientProvider;
        this.authApi = authApiProvider;
        this.schedulers = rxSchedulersProvider;
        this.rxHolder = rxHolderProvider;
    }

    @Override
    public final Object get() {
        // Providers are called in the order of AuthRepository's parameters; none of their values
        // is kept here, so whether a dependency is shared depends on each provider.
        ApplicationInfo applicationInfo = this.applicationInfo.get();
        AuthEvents authEvents = this.authEvents.get();
        RegionHolder regionHolder = this.regionHolder.get();
        CompanyDataSource companyDataSource = this.companyDataSource.get();
        NetworkClient2 networkClient = this.networkClient.get();
        AuthApi authApi = this.authApi.get();
        SchedulerProvider schedulerProvider = this.schedulers.get();
        RxHolder rxHolder = this.rxHolder.get();
        // Each call creates a new AuthRepository.
        return new AuthRepository(applicationInfo, authEvents, regionHolder, companyDataSource, networkClient, authApi, schedulerProvider, rxHolder);
    }
}
