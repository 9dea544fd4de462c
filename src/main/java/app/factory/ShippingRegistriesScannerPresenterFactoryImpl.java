/*
 * Creates ShippingRegistriesScannerPresenter instances from three providers in
 * AcquireScannerDependencies and a ScannedInput supplied by the caller.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.shippings.acquire.scanner.AcquireScannerDependencies;
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.scanner.ShippingRegistriesScannerPresenter;
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.scanner.ScannerScreens;

public final class ShippingRegistriesScannerPresenterFactoryImpl implements ShippingRegistriesScannerPresenterFactory {
    public final AcquireScannerDependencies component;

    public ShippingRegistriesScannerPresenterFactoryImpl(AcquireScannerDependencies acquireScannerDependencies) {
        this.component = acquireScannerDependencies;
    }

    @Override
    public final ShippingRegistriesScannerPresenter createPresenter(ScannerScreens.ScannedInput scannerInputState) {
        AcquireScannerDependencies acquireScannerDependencies = this.component;
        // The resource manager, scanner configs and schedulers are fetched in that order, which is
        // the constructor's order. The scanned input comes last and is passed through unchanged.
        return new ShippingRegistriesScannerPresenter(
                acquireScannerDependencies.scannerResourceManagerProvider.get(),
                acquireScannerDependencies.getScannerConfigsProvider.get(),
                acquireScannerDependencies.schedulersProvider.get(),
                scannerInputState);    }
}
