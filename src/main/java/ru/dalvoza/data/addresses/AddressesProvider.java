package ru.dalvoza.data.addresses;

import app.analytics2.EventSink;
import app.device.SdkAdapter;

import androidx.compose.runtime.s0_2;

import retrofit2.x_2;

import ru.dalvoza.data.check.CheckApi;
import ru.dalvoza.data.shop.ShopApi;
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartAnalytics;

import u8.g_2;

/**
 * Each instance yields one object chosen by kind. The provider must hand out the type that kind
 * casts to, or get() throws ClassCastException.
 */
public final class AddressesProvider implements u8.c_2 {
    public final int kind;
    public final P8.a_2 provider;

    public AddressesProvider(g_2 provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        P8.a_2 provider = this.provider;
        switch (kind) {
            case 0:
                {
                    // Kinds 0 to 2 differ only in the API interface built from the same provider's
                    // object.
                    AddressesApi addressesApi = (AddressesApi) SdkAdapter.createService((x_2) provider.get(), "retrofit", AddressesApi.class, "create(...)");
                    s0_2.f(addressesApi);
                    return addressesApi;
                }
            case 1:
                {
                    CheckApi checkApi = (CheckApi) SdkAdapter.createService((x_2) provider.get(), "retrofit", CheckApi.class, "create(...)");
                    s0_2.f(checkApi);
                    return checkApi;
                }
            case 2:
                {
                    ShopApi shopApi = (ShopApi) SdkAdapter.createService((x_2) provider.get(), "retrofit", ShopApi.class, "create(...)");
                    s0_2.f(shopApi);
                    return shopApi;
                }
            default:
                {
                    // Any other kind, including negative ones, builds the analytics from an
                    // EventSink.
                    EventSink eventSink = (EventSink) provider.get();
                    return new AddProductToCartAnalytics(eventSink);
                }
        }
    }
}
