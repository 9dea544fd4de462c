/*
 * Builds a ShippingUnpackTaskScannerPresenter on each call. It resolves the frame, schedulers and
 * scanner configs from UnpackFlowDependencies and passes them on with the caller's screen
 * arguments.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow;

import app.scanner.config.GetScannerConfigs;
import ru.dalvoza.core.rx.SchedulerProvider;

public final class UnpackScannerPresenterFactory implements ShippingUnpackTaskScannerPresenter.Factory {
    public final UnpackFlowDependencies dependencies;

    public UnpackScannerPresenterFactory(UnpackFlowDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ShippingUnpackTaskScannerPresenter create(ShippingUnpackScreens.PresenterArgs arguments) {
        // Every create() calls get() on all three providers again, so whether presenters share a
        // frame or configs depends on how those providers are scoped.
        UnpackFlowDependencies dependencies = this.dependencies;
        ShippingUnpackFrame frame = dependencies.shippingUnpackFrameProvider.get();
        SchedulerProvider schedulers = dependencies.schedulersProvider.get();
        GetScannerConfigs getScannerConfigs = dependencies.getScannerConfigsProvider.get();
        return new ShippingUnpackTaskScannerPresenter(frame, schedulers, getScannerConfigs, arguments);
    }
}
