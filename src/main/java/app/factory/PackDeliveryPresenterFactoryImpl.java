/*
 * Builds PackDeliveryPresenter instances from twelve providers held in a PackViewModelFactory,
 * plus the calling DeliveryPresenterFactory and Args, which are forwarded as they are.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryContract;
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryFragment.DeliveryPresenterFactory;
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryPresenter;
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackViewModelFactory;

public final class PackDeliveryPresenterFactoryImpl implements PackDeliveryPresenterFactory {
    public final PackViewModelFactory component;

    public PackDeliveryPresenterFactoryImpl(PackViewModelFactory packViewModelFactory) {
        this.component = packViewModelFactory;
    }

    @Override
    public final PackDeliveryPresenter createPresenter(DeliveryPresenterFactory factory, PackDeliveryContract.Presenter.Args args) {
        PackViewModelFactory factory2 = this.component;
        // Argument order must match the presenter constructor exactly. Each of the twelve get()
        // calls runs once per createPresenter call, so a presenter never shares values fetched for
        // an earlier one unless the provider itself returns the same instance.
        return new PackDeliveryPresenter(
                factory2.schedulers.get(),
                factory2.deliveryPackagingDataSource.get(),
                factory2.authUseCase.get(),
                factory2.packagingDetailsUseCase.get(),
                factory2.packagingUseCase.get(),
                factory2.printAdapterFactory.get(),
                factory2.contextHolder.get(),
                factory2.deliveryContext.get(),
                factory2.mediaFileDataSource.get(),
                factory2.pushNotificator.get(),
                factory2.pushFilterRegistry.get(),
                factory2.deliveryDataSource.get(),
                factory, args
        );
    }
}
