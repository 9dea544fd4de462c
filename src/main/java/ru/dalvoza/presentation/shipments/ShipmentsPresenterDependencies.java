/*
 * Holds the three providers ShipmentsPresenterFactory reads for each ShipmentsViewModelImpl: a
 * ShipmentsLabelFactory, schedulers and a ShipmentsStoreFactory.StoreFactoryCreator. The label
 * factory and schedulers also sit in ShipmentsDependencies, and the view model and its store each
 * fetch their own through get().
 */
package ru.dalvoza.presentation.shipments;

import javax.inject.Provider;

import ru.dalvoza.core.rx.SchedulerProvider;

public final class ShipmentsPresenterDependencies {

    public final Provider<ShipmentsLabelFactory> resourceProvider;
    public final Provider<SchedulerProvider> schedulers;
    public final Provider<ShipmentsStoreFactory.StoreFactoryCreator> storeFactory;

    public ShipmentsPresenterDependencies(
            Provider<ShipmentsLabelFactory> resourceProvider,
            Provider<SchedulerProvider> schedulers,
            Provider<ShipmentsStoreFactory.StoreFactoryCreator> storeFactory) {
        this.resourceProvider = resourceProvider;
        this.schedulers = schedulers;
        this.storeFactory = storeFactory;
    }
}
