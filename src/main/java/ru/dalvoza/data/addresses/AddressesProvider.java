/*
 * Dagger factory that, by kind, creates a Retrofit service interface from the Retrofit instance in
 * the provider, or for any other kind wraps an EventSink in a new AddProductToCartAnalytics. The
 * provider is queried on every get call.
 */
package ru.dalvoza.data.addresses;

import app.analytics2.EventSink;
import app.device.SdkAdapter;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.dalvoza.data.check.CheckApi;
import network.api.ShopApi;
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartAnalytics;

import dagger.internal.Provider;

public final class AddressesProvider implements dagger.internal.Factory {
    public final int kind;
    /**
     * Its value type depends on kind: a Retrofit for kinds 0 to 2, an EventSink otherwise.
     */
    public final javax.inject.Provider provider;

    public AddressesProvider(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        javax.inject.Provider provider = this.provider;
        switch (kind) {
            case 0:
                {
                    AddressesApi addressesApi = (AddressesApi) SdkAdapter.createService((Retrofit) provider.get(), "retrofit", AddressesApi.class, "create(...)");
                    // Throws if the created service is null, so a bad binding fails here rather
                    // than where it is injected.
                    Preconditions.checkNotNullFromProvides(addressesApi);
                    return addressesApi;
                }
            case 1:
                {
                    CheckApi checkApi = (CheckApi) SdkAdapter.createService((Retrofit) provider.get(), "retrofit", CheckApi.class, "create(...)");
                    Preconditions.checkNotNullFromProvides(checkApi);
                    return checkApi;
                }
            case 2:
                {
                    ShopApi shopApi = (ShopApi) SdkAdapter.createService((Retrofit) provider.get(), "retrofit", ShopApi.class, "create(...)");
                    Preconditions.checkNotNullFromProvides(shopApi);
                    return shopApi;
                }
            default:
                {
                    EventSink eventSink = (EventSink) provider.get();
                    return new AddProductToCartAnalytics(eventSink);
                }
        }
    }
}
