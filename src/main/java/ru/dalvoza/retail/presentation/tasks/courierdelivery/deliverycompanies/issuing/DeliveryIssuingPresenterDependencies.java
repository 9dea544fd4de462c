package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing;

import app.factory.AppComponent;

import ru.dalvoza.core.rx.SchedulerProvider;

import app.scanner.config.GetScannerConfigs;

/**
 * presenterFactoryProvider yields DeliveryIssuingPresenterFactory, mapperProvider yields
 * GetScannerConfigs, and the RxModule serves as the scheduler provider.
 */
public final class DeliveryIssuingPresenterDependencies {
    public final P8.a_2<GetScannerConfigs> mapperProvider;
    public final P8.a_2<DeliveryIssuingPresenterFactory> presenterFactoryProvider;
    public final P8.a_2<SchedulerProvider> rxProvider;


    public DeliveryIssuingPresenterDependencies(u8.g_2 presenterFactory, u8.g_2 scannerConfigs, AppComponent.RxModule rxModule) {
        this.presenterFactoryProvider = presenterFactory;
        this.mapperProvider = scannerConfigs;
        this.rxProvider = rxModule;
    }
}
