/*
 * Holds the nine providers ShipmentsStoreFactoryProvider resolves to build a
 * ShipmentsStoreFactory. They are current location, the shipment use case, the delivery data
 * source, shipment fetch and count functions, UI location issue resolution, an MVIKotlin
 * StoreFactory, a ShipmentsLabelFactory and schedulers. Each is obtained through get() only when a
 * store factory is created.
 */
package ru.dalvoza.presentation.shipments;

import javax.inject.Provider;

import app.shipment.factories.ShipmentCountFunction;
import app.shipment.factories.ShipmentFetchFunction;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.delivery.DeliveryDataSource;
import ru.dalvoza.domain.shipment.GetShipmentUseCase;
import ru.dalvoza.location.domain.GetCurrentLocation;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;

public final class ShipmentsDependencies {
    public final Provider<GetCurrentLocation> currentLocation;
    public final Provider<GetShipmentUseCase> shipmentRepository;
    public final Provider<DeliveryDataSource> deliveryDataSource;
    /**
     * Field names and held types differ here: pickupRepository holds the fetch function,
     * deliveryRepository the count function, locationRepository the issue resolver, authSession
     * the StoreFactory and resourceProvider the label factory.
     */
    public final Provider<ShipmentFetchFunction> pickupRepository;
    public final Provider<ShipmentCountFunction> deliveryRepository;
    public final Provider<ResolveLocationIssuesOnUi> locationRepository;
    public final Provider<StoreFactory> authSession;
    public final Provider<ShipmentsLabelFactory> resourceProvider;
    public final Provider<SchedulerProvider> schedulers;

    /**
     * All nine parameters are Providers of distinct types, so swapping two typed providers at the
     * call site fails to compile.
     */
    public ShipmentsDependencies(
            Provider<GetCurrentLocation> currentLocation,
            Provider<GetShipmentUseCase> shipmentRepository,
            Provider<DeliveryDataSource> deliveryDataSource,
            Provider<ShipmentFetchFunction> pickupRepository,
            Provider<ShipmentCountFunction> deliveryRepository,
            Provider<ResolveLocationIssuesOnUi> locationRepository,
            Provider<StoreFactory> authSession,
            Provider<ShipmentsLabelFactory> resourceProvider,
            Provider<SchedulerProvider> schedulers) {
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
