package ru.dalvoza.retail.presentation.tasks.collecting.pick;

import app.factory.AppComponent;

import ru.dalvoza.core.rx.SchedulerProvider;

import app.scanner.config.GetScannerConfigs;

/**
 * mapperProvider supplies GetScannerConfigs, and the RxModule itself is stored as the
 * SchedulerProvider provider.
 */
public final class PickDependencies {
    public final P8.a_2<GetScannerConfigs> mapperProvider;
    public final P8.a_2<SchedulerProvider> rxProvider;
    public final P8.a_2<PickStore> storeProvider;


    public PickDependencies(u8.g_2 store, u8.g_2 scannerConfigs, AppComponent.RxModule rxModule) {
        this.storeProvider = store;
        this.mapperProvider = scannerConfigs;
        this.rxProvider = rxModule;
    }
}
