package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain;

import javax.inject.Provider;
import app.shipping.ShippingRegistryRepository;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

/**
 * Providers for UnpackFlowDomainFactory. Both are resolved only when its storeFactory() runs, not when
 * this holder is built.
 */
public final class UnpackFlowDomainDependencies {
    public final Provider<StoreFactory> storeFactoryProvider;
    public final Provider<ShippingRegistryRepository> shippingRegistryRepositoryProvider;

    public UnpackFlowDomainDependencies(
            Provider<StoreFactory> storeFactoryProvider,
            Provider<ShippingRegistryRepository> shippingRegistryRepositoryProvider) {
        this.storeFactoryProvider = storeFactoryProvider;
        this.shippingRegistryRepositoryProvider = shippingRegistryRepositoryProvider;
    }
}
