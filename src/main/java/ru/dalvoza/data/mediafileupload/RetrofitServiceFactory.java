package ru.dalvoza.data.mediafileupload;

import H2.x0_2;

import androidx.compose.runtime.s0_2;

import retrofit2.Retrofit;

import ru.dalvoza.data.order.OrderPaymentApi;
import ru.dalvoza.data.shop.ShopApi;

// Creates Retrofit API services; id selects the service.
public final class RetrofitServiceFactory implements u8.c_2 {
    public final int id;
    public final P8.a_2 retrofitProvider;

    public RetrofitServiceFactory(u8.g_2 retrofitProvider, int id) {
        this.id = id;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Id 0 picks MediaFileApi and id 1 OrderPaymentApi, and every other id yields ShopApi. The
     * Retrofit value is requested from the provider on every call.
     */
    @Override
    public final Object get() {
        int id = this.id;
        P8.a_2 retrofitProvider = this.retrofitProvider;
        switch (id) {
            case 0:
                // The provider must yield a Retrofit, otherwise the cast throws ClassCastException
                // before any service exists.
                MediaFileApi mediaFileApi = (MediaFileApi) x0_2.d((Retrofit) retrofitProvider.get(), "retrofit", MediaFileApi.class, "create(...)");
                s0_2.f(mediaFileApi);
                return mediaFileApi;
            case 1:
                OrderPaymentApi orderPaymentApi = (OrderPaymentApi) x0_2.d((Retrofit) retrofitProvider.get(), "retrofit", OrderPaymentApi.class, "create(...)");
                s0_2.f(orderPaymentApi);
                return orderPaymentApi;
            default:
                ShopApi shopApi = (ShopApi) x0_2.d((Retrofit) retrofitProvider.get(), "retrofit", ShopApi.class, "create(...)");
                s0_2.f(shopApi);
                return shopApi;
        }
    }
}
