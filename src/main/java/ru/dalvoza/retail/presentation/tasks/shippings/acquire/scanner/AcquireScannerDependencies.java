/*
 * Holds three providers for the acquire scanner feature: a scanner resource manager, scanner
 * configs and schedulers. A consumer resolves each one on demand, and building the holder calls no
 * get().
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.scanner;

import app.factory.AppComponent;
import app.scanner.config.GetScannerConfigs;
import javax.inject.Provider;
import ru.dalvoza.core.rx.SchedulerProvider;

public final class AcquireScannerDependencies {
    public final Provider<ScannerResourceManager> scannerResourceManagerProvider;
    public final Provider<GetScannerConfigs> getScannerConfigsProvider;
    public final Provider<SchedulerProvider> schedulersProvider;

    /**
     * Two arguments are raw Provider and are assigned to typed fields without a check, so a wrong
     * element type shows up only at a later get() or use.
     */
    public AcquireScannerDependencies(
            Provider scannerResourceManagerProvider,
            Provider getScannerConfigsProvider,
            AppComponent.GetSchedulerProvider schedulersProvider) {
        this.scannerResourceManagerProvider = scannerResourceManagerProvider;
        this.getScannerConfigsProvider = getScannerConfigsProvider;
        this.schedulersProvider = schedulersProvider;
    }
}
