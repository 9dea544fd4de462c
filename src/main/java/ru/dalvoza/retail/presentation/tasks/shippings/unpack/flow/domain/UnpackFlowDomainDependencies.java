package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain;

import di.Provider2;
import inject.Provider;
import shippingcomponent.ShippingComponent;
import app.shipping.ShippingRegistryRepository;
import store.StoreFactory;

/**
 * Providers for UnpackFlowDomainFactory. Both are resolved only when its create() runs, not when
 * this holder is built.
 */
public final class UnpackFlowDomainDependencies {
    public final Provider<StoreFactory> storeFactoryProvider;
    public final Provider<ShippingRegistryRepository> shippingRegistryRepositoryProvider;

    public UnpackFlowDomainDependencies(
            Provider2 storeFactoryProvider,
            ShippingComponent.ShippingRegistryRepositoryProvider shippingRegistryRepositoryProvider) {
        this.storeFactoryProvider = storeFactoryProvider;
        this.shippingRegistryRepositoryProvider = shippingRegistryRepositoryProvider;
    }
}
