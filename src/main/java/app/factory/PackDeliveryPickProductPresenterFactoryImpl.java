package app.factory;

import ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct.PackDeliveryPickProductArguments;
import ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct.PackDeliveryPickProductPresenter;
import ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct.PackDeliveryPickProductProviders;

/**
 * Builds pick product presenters for the pack delivery flow.
 */
public final class PackDeliveryPickProductPresenterFactoryImpl implements PackDeliveryPickProductPresenterFactory {
    public final PackDeliveryPickProductProviders component;

    public PackDeliveryPickProductPresenterFactoryImpl(PackDeliveryPickProductProviders packDeliveryPickProductProviders) {
        this.component = packDeliveryPickProductProviders;
    }

    @Override
    public final PackDeliveryPickProductPresenter createPresenter(PackDeliveryPickProductArguments packDeliveryPickProductArguments) {
        PackDeliveryPickProductProviders packDeliveryPickProductProviders = this.component;
        return new PackDeliveryPickProductPresenter(
                packDeliveryPickProductProviders.schedulers.get(),
                packDeliveryPickProductProviders.catalogUseCase.get(),
                packDeliveryPickProductProviders.loadShopUseCase.get(),
                packDeliveryPickProductArguments
        );
    }
}
