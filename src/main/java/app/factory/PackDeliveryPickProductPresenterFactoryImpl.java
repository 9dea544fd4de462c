/*
 * Creates PackDeliveryPickProductPresenter instances from the scheduler, article catalog and shop
 * loading providers in PickProductProviders, together with arguments supplied by the caller.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct.PackDeliveryPickProductArguments;
import ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct.PackDeliveryPickProductPresenter;
import ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct.PickProductProviders;

public final class PackDeliveryPickProductPresenterFactoryImpl implements PackDeliveryPickProductPresenterFactory {
    public final PickProductProviders component;

    public PackDeliveryPickProductPresenterFactoryImpl(PickProductProviders packDeliveryPickProductProviders) {
        this.component = packDeliveryPickProductProviders;
    }

    @Override
    public final PackDeliveryPickProductPresenter createPresenter(PackDeliveryPickProductArguments packDeliveryPickProductArguments) {
        PickProductProviders packDeliveryPickProductProviders = this.component;
        // The schedulers come first here, unlike several sibling factories, because the order must
        // follow this presenter's constructor. Each provider is read once per call, and the
        // caller's arguments object is forwarded unchanged.
        return new PackDeliveryPickProductPresenter(
                packDeliveryPickProductProviders.schedulers.get(),
                packDeliveryPickProductProviders.articleCatalogUseCase.get(),
                packDeliveryPickProductProviders.loadShopUseCase.get(),
                packDeliveryPickProductArguments
        );
    }
}
