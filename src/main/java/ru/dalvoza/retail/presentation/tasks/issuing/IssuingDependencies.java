/*
 * Holds three providers as plain javax.inject.Provider: one for IssuingOrderCustomView, one for
 * the scheduler provider, and one for GetScannerConfigs in the field named paymentProvider.
 * Nothing is obtained until a holder calls get().
 */
package ru.dalvoza.retail.presentation.tasks.issuing;

import app.factory.AppComponent;
import javax.inject.Provider;
import factories.ScopedProvider;
import ru.dalvoza.core.rx.SchedulerProvider;
import app.scanner.config.GetScannerConfigs;

public final class IssuingDependencies {
    public final Provider<IssuingOrderCustomView> storeProvider;
    public final Provider<GetScannerConfigs> paymentProvider;
    public final Provider<SchedulerProvider> rxProvider;

    public IssuingDependencies(ScopedProvider<IssuingOrderCustomView> storeProvider, AppComponent.GetSchedulerProvider rxProvider, ScopedProvider<GetScannerConfigs> paymentProvider) {
        this.storeProvider = storeProvider;
        this.rxProvider = rxProvider;
        this.paymentProvider = paymentProvider;
    }
}
