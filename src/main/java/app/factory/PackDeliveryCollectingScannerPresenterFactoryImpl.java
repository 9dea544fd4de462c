/*
 * Creates PackDeliveryCollectingScannerPresenter instances from four providers held in
 * PackProviders and the PackGroup supplied by the caller.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryCollectingScannerPresenter;
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackProviders;

public final class PackDeliveryCollectingScannerPresenterFactoryImpl implements PackDeliveryCollectingScannerPresenterFactory {
    public final PackProviders component;

    public PackDeliveryCollectingScannerPresenterFactoryImpl(PackProviders packProviders) {
        this.component = packProviders;
    }

    @Override
    public final PackDeliveryCollectingScannerPresenter createPresenter(ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryModels.PackGroup args) {
        PackProviders packProviders = this.component;
        // packProviders.component is a provider field inside PackProviders, not this factory's own
        // component field. All four values are fetched at call time, with the PackGroup passed
        // last.
        return new PackDeliveryCollectingScannerPresenter(packProviders.checkRepository.get(),
                packProviders.component.get(),
                packProviders.schedulers.get(),
                packProviders.dataSource.get(),
                args);
    }
}
