/*
 * Bundles the two providers that UploadShipmentRegistryPresenterFactory reads on every create
 * call: one for the registry store factory and one for the Rx schedulers.
 */
package ru.dalvoza.presentation.shipments.upload_registry;

import javax.inject.Provider;

import ru.dalvoza.core.rx.SchedulerProvider;

public final class UploadShipmentRegistryDependencies {
    public final Provider<UploadShippingRegistryStore.StoreFactory> storeProvider;
    public final Provider<SchedulerProvider> rxScheduler;

    public UploadShipmentRegistryDependencies(Provider<UploadShippingRegistryStore.StoreFactory> storeProvider, Provider<SchedulerProvider> rxScheduler) {
        this.storeProvider = storeProvider;
        this.rxScheduler = rxScheduler;
    }
}
