/*
 * Implements ShipmentsStoreFactory.StoreFactoryCreator. Each create call resolves all nine
 * providers in ShipmentsDependencies and returns a new ShipmentsStoreFactory bound to the given
 * PendingActionState.
 */
package ru.dalvoza.presentation.shipments;

public final class ShipmentsStoreFactoryProvider implements ShipmentsStoreFactory.StoreFactoryCreator {
    public final ShipmentsDependencies dependencies;

    public ShipmentsStoreFactoryProvider(ShipmentsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ShipmentsStoreFactory create(PendingActionState pendingActionState) {
        // Arguments follow the dependency field order, with the PendingActionState last. Because
        // each provider is read anew, two stores created in a row share an instance only if that
        // provider returns the same object.
        return new ShipmentsStoreFactory(
                dependencies.currentLocation.get(),
                dependencies.shipmentRepository.get(),
                dependencies.deliveryDataSource.get(),
                dependencies.pickupRepository.get(),
                dependencies.deliveryRepository.get(),
                dependencies.locationRepository.get(),
                dependencies.authSession.get(),
                dependencies.resourceProvider.get(),
                dependencies.schedulers.get(),
                pendingActionState
        );
    }
}
