/*
 * Builds an UploadShipmentRegistryPresenter by taking a store factory and schedulers from the
 * shared dependencies bundle and pairing them with each screen's PresenterArgs.
 */
package ru.dalvoza.presentation.shipments.upload_registry;

import ru.dalvoza.core.rx.SchedulerProvider;

public final class UploadShipmentRegistryPresenterFactory implements UploadShipmentRegistryPresenter.PresenterFactory {
    public final UploadShipmentRegistryDependencies dependencies;

    public UploadShipmentRegistryPresenterFactory(UploadShipmentRegistryDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final UploadShipmentRegistryPresenter create(UploadShipmentRegistryPresenter.PresenterArgs args) {
        UploadShipmentRegistryDependencies instance = this.dependencies;
        // get is called on every create, so each presenter receives whatever instance the provider
        // hands out at that moment.
        UploadShippingRegistryStore.StoreFactory storeFactory = instance.storeProvider.get();
        SchedulerProvider schedulers = instance.rxScheduler.get();
        return new UploadShipmentRegistryPresenter(storeFactory, schedulers, args);
    }
}
