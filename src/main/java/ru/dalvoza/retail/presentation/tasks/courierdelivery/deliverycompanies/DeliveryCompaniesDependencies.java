/*
 * Groups the delivery data source, scheduler and resource-manager providers for the delivery
 * companies screen. The constructor only stores them and reads none.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies;

import delivery.DeliveryDataSource2;

import app.factory.AppComponent;

import ru.dalvoza.core.rx.SchedulerProvider;

public final class DeliveryCompaniesDependencies {
    public final javax.inject.Provider<DeliveryIssuingResourceManager> deliveryCompanyProvider;
    public final javax.inject.Provider<DeliveryDataSource2> repositoryProvider;
    public final javax.inject.Provider<SchedulerProvider> rxProvider;


    public DeliveryCompaniesDependencies(dagger.internal.Provider repository, AppComponent.RxModule rxModule, dagger.internal.Provider resourceManager) {
        this.repositoryProvider = repository;
        // The RxModule object itself serves as the SchedulerProvider provider.
        this.rxProvider = rxModule;
        // deliveryCompanyProvider supplies the DeliveryIssuingResourceManager, as its type
        // parameter shows.
        this.deliveryCompanyProvider = resourceManager;
    }
}
