/*
 * Turns a Retrofit instance into a typed API service, picking the interface by the fixed id: 0
 * gives MediaFileApi, 1 gives OrderPaymentApi, and every other id gives ShopApi. Each get() asks
 * the provider for the Retrofit again and calls create, so every call returns a new proxy.
 */
package ru.dalvoza.data.mediafileupload;


import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import ru.dalvoza.data.order.OrderPaymentApi;
import network.api.ShopApi;

// Creates Retrofit API services; id selects the service.
public final class RetrofitServiceFactory implements dagger.internal.Factory {
    public final int id;
    public final javax.inject.Provider retrofitProvider;

    public RetrofitServiceFactory(dagger.internal.Provider retrofitProvider, int id) {
        this.id = id;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        int id = this.id;
        javax.inject.Provider retrofitProvider = this.retrofitProvider;
        switch (id) {
            case 0:
                MediaFileApi mediaFileApi = (MediaFileApi) ((Retrofit) retrofitProvider.get()).create(MediaFileApi.class);
                // Throws a NullPointerException if create returned null, so a null is never passed
                // on as the service.
                Preconditions.checkNotNullFromProvides(mediaFileApi);
                return mediaFileApi;
            case 1:
                OrderPaymentApi orderPaymentApi = (OrderPaymentApi) ((Retrofit) retrofitProvider.get()).create(OrderPaymentApi.class);
                Preconditions.checkNotNullFromProvides(orderPaymentApi);
                return orderPaymentApi;
            default:
                ShopApi shopApi = (ShopApi) ((Retrofit) retrofitProvider.get()).create(ShopApi.class);
                Preconditions.checkNotNullFromProvides(shopApi);
                return shopApi;
        }
    }
}
