/*
 * Builds one DeliveryIssuingStore per create call. It reads each of the four providers in
 * DeliveryIssuingStoreDependencies once and hands their results, with the caller's Args, to the
 * store constructor.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing;

import delivery.UpdateFlagUseCase;

import delivery.DeliveryDataSource2;
import delivery.IsDeliveryAvailableUseCase;
import delivery.SaveDeliveriesUseCase;

public final class DeliveryIssuingStoreFactory implements DeliveryIssuingStore.Factory {

    public final DeliveryIssuingStoreDependencies dependencies;

    public DeliveryIssuingStoreFactory(DeliveryIssuingStoreDependencies deliveryIssuingStore) {
        this.dependencies = deliveryIssuingStore;
    }

    @Override
    public final DeliveryIssuingStore create(DeliveryIssuingPresenter.Args args) {
        DeliveryIssuingStoreDependencies storeDependencies = this.dependencies;
        // Providers are read again on every create, so this factory keeps no object between
        // stores. Any sharing depends on what each provider returns.
        DeliveryDataSource2 repository = storeDependencies.repositoryProvider.get();
        SaveDeliveriesUseCase gateway = storeDependencies.gatewayProvider.get();
        IsDeliveryAvailableUseCase storeState = storeDependencies.storeStateProvider.get();
        UpdateFlagUseCase order = storeDependencies.orderProvider.get();
        // Arguments follow the store constructor's order: data source, save use case, availability
        // check, flag update, then args. args is passed through with no null check.
        return new DeliveryIssuingStore(repository, gateway, storeState, order, args);
    }
}
