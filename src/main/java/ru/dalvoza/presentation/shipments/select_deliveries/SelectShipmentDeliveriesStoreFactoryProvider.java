/*
 * Creates a SelectShipmentDeliveriesStoreFactory for each router it receives. The store factory
 * gets a shipment data source holder, an MVIKotlin StoreFactory and schedulers, and each of these
 * is resolved only when create runs.
 */
package ru.dalvoza.presentation.shipments.select_deliveries;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import javax.inject.Provider;

import ru.dalvoza.core.rx.SchedulerProvider;

import shipment.ShipmentDataSourceHolder;

/**
 * Builds the select-deliveries store factory for a router, resolving the destination use case,
 * the MVIKotlin store factory and the schedulers anew on each call.
 */
public final class SelectShipmentDeliveriesStoreFactoryProvider implements SelectShipmentDeliveriesStoreFactory.StoreCreator {
    /**
     * Supplies the holder that is passed first to every new store factory.
     */
    public final Provider<ShipmentDataSourceHolder> holderProvider;
    /**
     * Supplies the MVIKotlin StoreFactory that the built store factory uses to create its store.
     */
    public final Provider<StoreFactory> storeProducerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;

    public SelectShipmentDeliveriesStoreFactoryProvider(
            Provider<ShipmentDataSourceHolder> holderProvider,
            Provider<StoreFactory> storeProducerProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        this.holderProvider = holderProvider;
        this.storeProducerProvider = storeProducerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final SelectShipmentDeliveriesStoreFactory create(SelectShipmentDeliveriesRouter value) {
        // The router is the only per-call input. A provider that fails makes create throw, because
        // nothing is resolved in the constructor.
        return new SelectShipmentDeliveriesStoreFactory(
                holderProvider.get(), storeProducerProvider.get(), schedulerProvider.get(), value);
    }
}
