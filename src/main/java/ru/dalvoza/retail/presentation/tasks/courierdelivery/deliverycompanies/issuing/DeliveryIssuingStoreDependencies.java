/*
 * Collects the four use-case and data-source providers that DeliveryIssuingStoreFactory reads on
 * each create. The fields are named differently from what they hold, so go by type parameters.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing;

import delivery.DeliveryDataSource2;
import delivery.IsDeliveryAvailableUseCase;
import delivery.SaveDeliveriesUseCase;
import delivery.UpdateFlagUseCaseProvider;
import delivery.UpdateFlagUseCase;

import app.factory.AppComponent;

public final class DeliveryIssuingStoreDependencies {
    /**
     * gatewayProvider yields SaveDeliveriesUseCase, storeStateProvider yields
     * IsDeliveryAvailableUseCase and orderProvider yields UpdateFlagUseCase.
     */
    public final javax.inject.Provider<SaveDeliveriesUseCase> gatewayProvider;
    public final javax.inject.Provider<UpdateFlagUseCase> orderProvider;
    public final javax.inject.Provider<DeliveryDataSource2> repositoryProvider;
    public final javax.inject.Provider<IsDeliveryAvailableUseCase> storeStateProvider;


    /**
     * The RepositoryModule and the UpdateFlagUseCaseProvider objects are stored directly as
     * providers. The two raw ones go in unchecked.
     */
    public DeliveryIssuingStoreDependencies(AppComponent.RepositoryModule repositoryModule, dagger.internal.Provider saveDeliveries, dagger.internal.Provider isDeliveryAvailable, UpdateFlagUseCaseProvider updateFlagUseCaseProvider) {
        this.repositoryProvider = repositoryModule;
        this.gatewayProvider = saveDeliveries;
        this.storeStateProvider = isDeliveryAvailable;
        this.orderProvider = updateFlagUseCaseProvider;
    }
}
