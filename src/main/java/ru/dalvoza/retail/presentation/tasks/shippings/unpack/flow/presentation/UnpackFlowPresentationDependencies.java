/*
 * Holds the two providers that UnpackFlowPresenterFactory needs to build the unpack view model.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation;

import javax.inject.Provider;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.ShippingUnpackStoreFactory;

public final class UnpackFlowPresentationDependencies {
    /**
     * This is a provider of a provider: get() yields a StoreFactoryProvider such as
     * UnpackFlowDomainFactory, and only its storeFactory() builds the store factory.
     */
    public final Provider<ShippingUnpackStoreFactory.StoreFactoryProvider> storeFactoryProviderProvider;
    public final Provider<SchedulerProvider> schedulersProvider;

    public UnpackFlowPresentationDependencies(
            Provider<ShippingUnpackStoreFactory.StoreFactoryProvider> storeFactoryProviderProvider,
            Provider<SchedulerProvider> schedulersProvider) {
        this.storeFactoryProviderProvider = storeFactoryProviderProvider;
        this.schedulersProvider = schedulersProvider;
    }
}
