package ru.dalvoza.presentation.shipments;

import binding.Provider2;

import inject.Provider;

import app.shipment.factories.ShipmentCountFunction;
import app.shipment.factories.ShipmentFetchFunction;

import store.StoreFactory;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.delivery.DeliveryDataSource;
import ru.dalvoza.domain.shipment.GetShipmentUseCase;
import ru.dalvoza.location.domain.GetCurrentLocation;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;

/**
 * Nine providers for ShipmentsStoreFactory, listed in the order ShipmentsStoreFactoryProvider
 * passes them. Type arguments show what each yields: authSession gives StoreFactory and
 * resourceProvider gives ShipmentsLabelFactory.
 */
public final class ShipmentsDependencies {
    public final Provider<GetCurrentLocation> currentLocation;
    public final Provider<GetShipmentUseCase> shipmentRepository;
    public final Provider<DeliveryDataSource> deliveryDataSource;
    public final Provider<ShipmentFetchFunction> pickupRepository;
    public final Provider<ShipmentCountFunction> deliveryRepository;
    public final Provider<ResolveLocationIssuesOnUi> locationRepository;
    public final Provider<StoreFactory> authSession;
    public final Provider<ShipmentsLabelFactory> resourceProvider;
    public final Provider<SchedulerProvider> schedulers;

    /**
     * All nine parameters are Provider2, so the compiler cannot detect a reordering. A swapped
     * pair only surfaces at runtime, when a provided value is used as the wrong type.
     */
    public ShipmentsDependencies(
            Provider2 currentLocation,
            Provider2 shipmentRepository,
            Provider2 deliveryDataSource,
            Provider2 pickupRepository,
            Provider2 deliveryRepository,
            Provider2 locationRepository,
            Provider2 authSession,
            Provider2 resourceProvider,
            Provider2 schedulers) {
        this.currentLocation = currentLocation;
        this.shipmentRepository = shipmentRepository;
        this.deliveryDataSource = deliveryDataSource;
        this.pickupRepository = pickupRepository;
        this.deliveryRepository = deliveryRepository;
        this.locationRepository = locationRepository;
        this.authSession = authSession;
        this.resourceProvider = resourceProvider;
        this.schedulers = schedulers;
    }
}
