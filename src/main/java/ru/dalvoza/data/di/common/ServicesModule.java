/*
 * Wraps ConfigModule's OkHttp client building as a Dagger factory. Each get() reads every needed
 * provider, casts the raw results to the types provideOkHttpClient expects, and returns a new
 * client.
 */
package ru.dalvoza.data.di.common;

import android.content.Context;

import okhttp3.OkHttpClient;

import ru.dalvoza.data.network.AddressSource;
import ru.dalvoza.data.network.AuthSession;
import ru.dalvoza.data.network.NetworkClient;
import ru.dalvoza.data.network.NetworkClient2;

/**
 * Builds the OkHttp client of the common graph through {@link ConfigModule#provideOkHttpClient}
 * from what the providers yield. The AuthEvents provider is kept for the graph's wiring; the
 * client reads the session through the AuthSession interceptor. A new client on each get();
 * CommonComponentImpl scopes it.
 */
public final class ServicesModule implements dagger.internal.Factory {

    /**
     * The module whose provideOkHttpClient does the building. The providers below are raw types,
     * so get() casts what each yields.
     */
    public final ConfigModule module;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider authEventsProvider;
    public final javax.inject.Provider addressSourceProvider;
    public final javax.inject.Provider errorMapperProvider;
    public final javax.inject.Provider cacheControlProvider;
    public final javax.inject.Provider forbiddenMessagesProvider;
    public final javax.inject.Provider configuratorProvider;
    public final javax.inject.Provider authSessionProvider;

    /**
     * The constructor takes authSessionProvider last, but get() passes its value third. Callers
     * must match this parameter order, not the order of provideOkHttpClient's arguments.
     */
    public ServicesModule(ConfigModule module, javax.inject.Provider contextProvider, javax.inject.Provider authEventsProvider, javax.inject.Provider addressSourceProvider, javax.inject.Provider errorMapperProvider, javax.inject.Provider cacheControlProvider, javax.inject.Provider forbiddenMessagesProvider, javax.inject.Provider configuratorProvider, javax.inject.Provider authSessionProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authEventsProvider = authEventsProvider;
        this.addressSourceProvider = addressSourceProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.cacheControlProvider = cacheControlProvider;
        this.forbiddenMessagesProvider = forbiddenMessagesProvider;
        this.configuratorProvider = configuratorProvider;
        this.authSessionProvider = authSessionProvider;
    }

    @Override
    public final Object get() {
        // Providers are read on each call, so dependencies are shared only where their own
        // providers are scoped. A provider that yields the wrong type fails here with
        // ClassCastException.
        OkHttpClient client = this.module.provideOkHttpClient(
                (Context) this.contextProvider.get(),
                (AddressSource) this.addressSourceProvider.get(),
                (AuthSession) this.authSessionProvider.get(),
                (NetworkClient2) this.errorMapperProvider.get(),
                (NetworkClient) this.cacheControlProvider.get(),
                (ComponentData) this.forbiddenMessagesProvider.get(),
                (OkHttpBuilderConfigurator) this.configuratorProvider.get());
        // Keeps Dagger's rule that a provides method never returns null. A null client fails here
        // with a NullPointerException, not later where it is injected.
        dagger.internal.Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
