package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing;

import delivery.DeliveryDataSource2;
import delivery.IsDeliveryAvailableUseCase;
import delivery.SaveDeliveriesUseCase;
import delivery.UpdateFlagUseCaseProvider;
import delivery.UpdateFlagUseCase;

import app.factory.AppComponent;

/**
 * gatewayProvider supplies SaveDeliveriesUseCase, orderProvider UpdateFlagUseCase,
 * storeStateProvider IsDeliveryAvailableUseCase; the repository module and flag provider are
 * stored directly as providers.
 */
public final class DeliveryIssuingStoreDependencies {
    public final P8.a_2<SaveDeliveriesUseCase> gatewayProvider;
    public final P8.a_2<UpdateFlagUseCase> orderProvider;
    public final P8.a_2<DeliveryDataSource2> repositoryProvider;
    public final P8.a_2<IsDeliveryAvailableUseCase> storeStateProvider;


    public DeliveryIssuingStoreDependencies(AppComponent.RepositoryModule repositoryModule, u8.g_2 saveDeliveries, u8.g_2 isDeliveryAvailable, UpdateFlagUseCaseProvider updateFlagUseCaseProvider) {
        this.repositoryProvider = repositoryModule;
        this.gatewayProvider = saveDeliveries;
        this.storeStateProvider = isDeliveryAvailable;
        this.orderProvider = updateFlagUseCaseProvider;
    }
}
