/*
 * Creates a new ProfileRepository on each get() from seven dependencies: an RxHolder, a
 * NetworkClient2, a ProfileApi, a CatalogChangeSource, SharedPreferences, a JsonSerializer and a
 * SchedulerProvider. Each provider is asked once per call, in the same order the ProfileRepository
 * constructor takes the values. The results are passed straight through without explicit casts
 * because the fields are typed.
 */
package ru.dalvoza.data.profile;

import android.content.SharedPreferences;

import app.di2.DomainComponentImpl.ProfileRepositoryProvider;

import json.JsonSerializer;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.catalog.CatalogChangeSource;
import ru.dalvoza.data.network.NetworkClient2;

public final class ProfileRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<RxHolder> rxProvider;
    public final javax.inject.Provider<NetworkClient2> networkProvider;
    public final javax.inject.Provider<ProfileApi> profileSourceProvider;
    public final javax.inject.Provider<CatalogChangeSource> catalogProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;
    /**
     * Supplies the JsonSerializer, which becomes the sixth ProfileRepository argument.
     */
    public final javax.inject.Provider<JsonSerializer> fileProvider;
    public final javax.inject.Provider<SchedulerProvider> rxEventProvider;

    /**
     * The ProfileApi slot arrives as a ProfileRepositoryProvider and is stored in a
     * Provider<ProfileApi> field, so that type has to yield a ProfileApi. The remaining six raw
     * providers are assigned to typed fields unchecked, so a wrong element type would only fail
     * where get() reads the value.
     */
    public ProfileRepositoryFactory(dagger.internal.Provider rxProvider, dagger.internal.Provider networkProvider, ProfileRepositoryProvider profileSourceProvider,
                                    dagger.internal.Provider catalogProvider, dagger.internal.Provider preferencesProvider, dagger.internal.Provider fileProvider, dagger.internal.Provider rxEventProvider) {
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
