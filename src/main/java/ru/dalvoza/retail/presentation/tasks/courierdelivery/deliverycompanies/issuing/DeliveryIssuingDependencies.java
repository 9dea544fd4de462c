package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing;

import app.factory.AppComponent;

import ru.dalvoza.core.rx.SchedulerProvider;

import ru.dalvoza.presentation.print.PrintManager;
import ru.dalvoza.presentation.print.PrintModule;

/**
 * presenterProvider supplies DeliveryIssuingResources, while the PrintModule and RxModule objects
 * are stored directly as the print and scheduler providers.
 */
public final class DeliveryIssuingDependencies {
    public final P8.a_2<PrintManager> printProvider;
    public final P8.a_2<DeliveryIssuingResources> presenterProvider;
    public final P8.a_2<SchedulerProvider> rxProvider;
    public final P8.a_2<DeliveryIssuingStore.Factory> storeFactoryProvider;


    public DeliveryIssuingDependencies(u8.g_2 storeFactory, u8.g_2 resources, AppComponent.RxModule rxModule, PrintModule printModule) {
        this.storeFactoryProvider = storeFactory;
        this.presenterProvider = resources;
        this.rxProvider = rxModule;
        this.printProvider = printModule;
    }
}
