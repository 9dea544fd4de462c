package ru.dalvoza.data.profile;

import android.content.SharedPreferences;

import app.di2.DomainComponentImpl.ProfileRepositoryProvider;

import serialization.JsonSerializer;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.catalog.CatalogChangeSource;
import ru.dalvoza.data.network.NetworkClient2;

/**
 * Builds a new ProfileRepository on every get. Each provider is asked once per call, in the order
 * of the constructor parameters.
 */
public final class ProfileRepositoryFactory implements u8.c_2 {
    public final P8.a_2<RxHolder> rxProvider;
    public final P8.a_2<NetworkClient2> networkProvider;
    public final P8.a_2<ProfileApi> profileSourceProvider;
    public final P8.a_2<CatalogChangeSource> catalogProvider;
    public final P8.a_2<SharedPreferences> preferencesProvider;
    public final P8.a_2<JsonSerializer> fileProvider;
    public final P8.a_2<SchedulerProvider> rxEventProvider;

    /**
     * profileSourceProvider arrives typed as a ProfileRepositoryProvider but must yield a
     * ProfileApi, the third ProfileRepository argument.
     */
    public ProfileRepositoryFactory(u8.g_2 rxProvider, u8.g_2 networkProvider, ProfileRepositoryProvider profileSourceProvider,
                                    u8.g_2 catalogProvider, u8.g_2 preferencesProvider, u8.g_2 fileProvider, u8.g_2 rxEventProvider) {
        this.rxProvider = rxProvider;
        this.networkProvider = networkProvider;
        this.profileSourceProvider = profileSourceProvider;
        this.catalogProvider = catalogProvider;
        this.preferencesProvider = preferencesProvider;
        this.fileProvider = fileProvider;
        this.rxEventProvider = rxEventProvider;
    }

    @Override
    public final Object get() {
        RxHolder rxHolder = rxProvider.get();

        NetworkClient2 networkClient = networkProvider.get();

        ProfileApi profileSource = profileSourceProvider.get();

        CatalogChangeSource catalogChangeSource = catalogProvider.get();

        SharedPreferences preferences = preferencesProvider.get();

        JsonSerializer jsonSerializer = fileProvider.get();

        SchedulerProvider schedulerProvider = rxEventProvider.get();

        // The arguments go by position, so their order must match the ProfileRepository
        // constructor exactly.
        return new ProfileRepository(
                rxHolder,
                networkClient,
                profileSource,
                catalogChangeSource,
                preferences,
                jsonSerializer,
                schedulerProvider);
    }
}
