/*
 * Holds the presenter factory, scanner-config and scheduler providers used by delivery issuing
 * presentation. It fetches none of them at construction.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing;

import app.factory.AppComponent;

import ru.dalvoza.core.rx.SchedulerProvider;

import app.scanner.config.GetScannerConfigs;

public final class DeliveryIssuingPresenterDependencies {
    /**
     * mapperProvider supplies GetScannerConfigs, whatever its name suggests.
     */
    public final javax.inject.Provider<GetScannerConfigs> mapperProvider;
    public final javax.inject.Provider<DeliveryIssuingPresenterFactory> presenterFactoryProvider;
    public final javax.inject.Provider<SchedulerProvider> rxProvider;


    /**
     * Raw dagger providers are stored unchecked, and the RxModule acts as the scheduler provider.
     */
    public DeliveryIssuingPresenterDependencies(dagger.internal.Provider presenterFactory, dagger.internal.Provider scannerConfigs, AppComponent.RxModule rxModule) {
        this.presenterFactoryProvider = presenterFactory;
        this.mapperProvider = scannerConfigs;
        this.rxProvider = rxModule;
    }
}
