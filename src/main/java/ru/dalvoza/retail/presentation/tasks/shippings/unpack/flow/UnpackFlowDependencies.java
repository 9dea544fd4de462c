/*
 * Bundles the providers that UnpackScannerPresenterFactory reads when it builds a
 * ShippingUnpackTaskScannerPresenter: the unpack frame, schedulers and scanner configs.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow;

import app.factory.AppComponent;
import app.scanner.config.GetScannerConfigs;
import javax.inject.Provider;
import ru.dalvoza.core.rx.SchedulerProvider;

public final class UnpackFlowDependencies {
    public final Provider<ShippingUnpackFrame> shippingUnpackFrameProvider;
    public final Provider<SchedulerProvider> schedulersProvider;
    public final Provider<GetScannerConfigs> getScannerConfigsProvider;

    /**
     * Parameter order differs from field order, with schedulers second here, so positional call
     * sites must follow this signature and not the field list.
     */
    public UnpackFlowDependencies(
            Provider shippingUnpackFrameProvider,
            AppComponent.GetSchedulerProvider schedulersProvider,
            Provider getScannerConfigsProvider) {
        this.shippingUnpackFrameProvider = shippingUnpackFrameProvider;
        this.schedulersProvider = schedulersProvider;
        this.getScannerConfigsProvider = getScannerConfigsProvider;
    }
}
