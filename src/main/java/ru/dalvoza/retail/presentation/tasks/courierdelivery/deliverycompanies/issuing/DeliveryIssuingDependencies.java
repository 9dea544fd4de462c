/*
 * Gathers four providers for issuing deliveries: the store factory, an IssuingDeliveryView,
 * schedulers and print document adapters. The constructor only assigns them, so each object is
 * obtained later through get.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing;

import app.factory.AppComponent;

import ru.dalvoza.core.rx.SchedulerProvider;

import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory;
import ru.dalvoza.presentation.print.PrintModule;

public final class DeliveryIssuingDependencies {
    public final javax.inject.Provider<PrintDocumentAdapterFactory> printProvider;
    public final javax.inject.Provider<IssuingDeliveryView> presenterProvider;
    public final javax.inject.Provider<SchedulerProvider> rxProvider;
    public final javax.inject.Provider<DeliveryIssuingStore.Factory> storeFactoryProvider;


    public DeliveryIssuingDependencies(dagger.internal.Provider storeFactory, dagger.internal.Provider resources, AppComponent.RxModule rxModule, PrintModule printModule) {
        this.storeFactoryProvider = storeFactory;
        // The resources argument fills presenterProvider, which yields an IssuingDeliveryView.
        this.presenterProvider = resources;
        this.rxProvider = rxModule;
        // The RxModule and the PrintModule objects serve directly as the scheduler and print
        // adapter providers.
        this.printProvider = printModule;
    }
}
