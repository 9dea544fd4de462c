/*
 * Stores three providers for picking: scanner configs, schedulers and a
 * CollectPickResourceManager. Nothing is fetched at construction.
 */
package ru.dalvoza.retail.presentation.tasks.collecting.pick;

import javax.inject.Provider;

import ru.dalvoza.core.rx.SchedulerProvider;

import app.scanner.config.GetScannerConfigs;

public final class PickDependencies {
    public final javax.inject.Provider<GetScannerConfigs> mapperProvider;
    public final javax.inject.Provider<SchedulerProvider> rxProvider;
    public final javax.inject.Provider<CollectPickResourceManager> storeProvider;


    /**
     * Two raw dagger providers go into typed fields unchecked. mapperProvider carries scanner
     * configs and storeProvider carries the resource manager.
     */
    public PickDependencies(dagger.internal.Provider store, dagger.internal.Provider scannerConfigs, Provider<SchedulerProvider> rxModule) {
        this.storeProvider = store;
        this.mapperProvider = scannerConfigs;
        this.rxProvider = rxModule;
    }
}
