/*
 * A single Dagger factory that switchingId turns into one of four bindings: a GeoApi or RetailApi
 * Retrofit service, an IssuingDeliveryView bound to a Context, or a ValueHolder. Each get() builds
 * a new object and nothing is cached.
 */
package ru.dalvoza.data.common;

import app.device.SdkAdapter;

import android.content.Context;

import api.RetailApi;

import retrofit2.Retrofit;

import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.IssuingDeliveryView;

import value.ValueHolder;

/**
 * The required type of delegate depends on switchingId: a javax.inject.Provider for 0 to 2, and the
 * module (any object) for any other value. A mismatch throws ClassCastException inside get().
 */
public final class ServiceProvider implements dagger.internal.Factory {

    public final int switchingId;

    public final Object delegate;

    public ServiceProvider(Object delegate, int switchingId) {
        this.switchingId = switchingId;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        int i = switchingId;
        Object obj = delegate;
        // switchingId selects which dependency this factory builds
        switch (i) {
            case 0: {
                // SdkAdapter.createService builds the GeoApi from the Retrofit the delegate
                // supplies; the null check makes a missing service throw NullPointerException
                // instead of entering the graph.
                GeoApi geoApi = (GeoApi) SdkAdapter.createService((Retrofit) ((javax.inject.Provider) obj).get(), "retrofit", GeoApi.class, "create(...)");
                dagger.internal.Preconditions.checkNotNullFromProvides(geoApi);
                return geoApi;
            }
            case 1: {
                RetailApi retailApi = (RetailApi) SdkAdapter.createService((Retrofit) ((javax.inject.Provider) obj).get(), "retrofit", RetailApi.class, "create(...)");
                dagger.internal.Preconditions.checkNotNullFromProvides(retailApi);
                return retailApi;
            }
            case 2: {
                Context context = (Context) ((javax.inject.Provider) obj).get();
                return new IssuingDeliveryView(context);
            }
            default: {
                Object module = obj;
                // Calling getClass() throws NullPointerException when the module is null;
                // otherwise the returned ValueHolder(0) does not depend on the module.
                module.getClass();
                return new ValueHolder(0);
            }
        }
    }
}
