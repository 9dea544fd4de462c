/*
 * Supplies ShippingUnpackStoreFactory instances to the unpack flow. Each storeFactory() call
 * resolves an MVIKotlin StoreFactory and the shipping registry repository from
 * UnpackFlowDomainDependencies.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain;

import app.shipping.ShippingRegistryRepository;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class UnpackFlowDomainFactory implements ShippingUnpackStoreFactory.StoreFactoryProvider {
    public final UnpackFlowDomainDependencies dependencies;

    public UnpackFlowDomainFactory(UnpackFlowDomainDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ShippingUnpackStoreFactory storeFactory() {
        UnpackFlowDomainDependencies dependencies = this.dependencies;
        StoreFactory storeFactory = dependencies.storeFactoryProvider.get();
        ShippingRegistryRepository repository = dependencies.shippingRegistryRepositoryProvider.get();
        // A new ShippingUnpackStoreFactory is returned on each call, so a caller that needs one
        // shared instance must keep it itself.
        return new ShippingUnpackStoreFactory(storeFactory, repository);
    }
}
