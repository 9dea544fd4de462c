/*
 * Dagger factory whose kind picks one of four bindings: a CompanyHolder from a Context, a
 * RemoteConfigRepository from a SettingsFlowProvider, a Retrofit OrderCheckoutApi, or a
 * StaticLogger.
 */
package ru.dalvoza.data.auth;

import android.content.Context;

import dagger.internal.Preconditions;

import app.device.SdkAdapter;
import app.di9.DependencyComponent;
import app.remoteconfig.RemoteConfigRepository;
import app.settings.SettingsFlowProvider;
import logging.StaticLogger;

import retrofit2.Retrofit;

import ru.dalvoza.data.order.OrderCheckoutApi;

public final class AuthDependencyProvider implements dagger.internal.Factory {
    public final int kind;
    /**
     * A javax.inject.Provider for kinds 0 to 2, but a DependencyComponent for any other kind, so
     * the caller must pass the object that matches kind.
     */
    public final Object source;

    public AuthDependencyProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                {
                    Context context = (Context) ((javax.inject.Provider) source).get();
                    return new CompanyHolder(context);
                }
            case 1:
                {
                    SettingsFlowProvider settingsFlowProvider = (SettingsFlowProvider) ((javax.inject.Provider) source).get();
                    return new RemoteConfigRepository(settingsFlowProvider);
                }
            case 2:
                {
                    OrderCheckoutApi orderCheckoutApi = (OrderCheckoutApi) SdkAdapter.createService((Retrofit) ((javax.inject.Provider) source).get(),
                            "retrofit", OrderCheckoutApi.class, "create(...)");
                    // Throws if the created service is null.
                    Preconditions.checkNotNullFromProvides(orderCheckoutApi);
                    return orderCheckoutApi;
                }
            // The cast and getClass call throw if source is null or not a DependencyComponent; the
            // component is otherwise unused and a new StaticLogger is returned.
            default:
                {
                    ((DependencyComponent) source).getClass();
                    return new StaticLogger();
                }
        }
    }
}
