package ru.dalvoza.presentation.problem.retail.unpack;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.shipping.ShippingRegistryRepository;
import javax.inject.Provider;

/**
 * The shipping registry repository and the MVIKotlin store factory, as providers: nothing is
 * resolved until a consumer calls get().
 */
public final class UnpackProviders {
    public final Provider<ShippingRegistryRepository> shippingRegistryRepository;

    public final Provider<StoreFactory> storeFactory;

    public UnpackProviders(Provider<ShippingRegistryRepository> shippingRegistryRepository,
            Provider<StoreFactory> storeFactory) {
        this.shippingRegistryRepository = shippingRegistryRepository;
        this.storeFactory = storeFactory;
    }
}
