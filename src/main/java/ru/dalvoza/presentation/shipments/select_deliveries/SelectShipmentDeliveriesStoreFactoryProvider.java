package ru.dalvoza.presentation.shipments.select_deliveries;

import inject.InstanceProvider;

import ru.dalvoza.presentation.deliveries.pass.PassTaskProvider;

import shipment.ShipmentDataSourceHolder;

import store.StoreProducer;

import ru.dalvoza.core.rx.SchedulerProvider;

/**
 * Builds a new store factory on every create call. The holder, store producer and schedulers come
 * from the providers in PassTaskProvider, and the router is the only value passed in per call.
 */
public final class SelectShipmentDeliveriesStoreFactoryProvider implements SelectShipmentDeliveriesStoreFactory.StoreCreator {
    public final PassTaskProvider dependencies;

    public SelectShipmentDeliveriesStoreFactoryProvider(PassTaskProvider dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final SelectShipmentDeliveriesStoreFactory create(SelectShipmentDeliveriesRouter value) {
        PassTaskProvider instance = this.dependencies;
        // Each provider result is cast to the expected type, so a provider bound to another type
        // fails here with ClassCastException.
        ShipmentDataSourceHolder shipmentDataSourceHolder = (ShipmentDataSourceHolder) ((InstanceProvider) instance.holderProvider).get();
        StoreProducer storeFactory = (StoreProducer) ((InstanceProvider) instance.storeProducerProvider).get();
        SchedulerProvider schedulerProvider = (SchedulerProvider) ((InstanceProvider) instance.schedulerProvider).get();
        return new SelectShipmentDeliveriesStoreFactory(shipmentDataSourceHolder, storeFactory, schedulerProvider, value);
    }
}
