/*
 * Builds a DeliveryIssuingPresenter on demand from a held set of dependency providers plus the
 * Args supplied by the caller.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingDependencies;
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingPresenter;
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingPresenterFactory;

public final class DeliveryIssuingPresenterFactoryImpl implements DeliveryIssuingPresenterFactory {
    public final DeliveryIssuingDependencies component;

    public DeliveryIssuingPresenterFactoryImpl(DeliveryIssuingDependencies deliveryIssuingDependencies) {
        this.component = deliveryIssuingDependencies;
    }

    @Override
    public final DeliveryIssuingPresenter createDeliveryIssuingPresenter(DeliveryIssuingPresenter.Args args) {
        DeliveryIssuingDependencies dependencies = this.component;
        // Each provider is asked for its value at the moment of creation, in the order the
        // presenter constructor takes them, so every presenter receives whatever the providers
        // return then. The caller's args go last.
        return new DeliveryIssuingPresenter(dependencies.storeFactoryProvider.get(), 
                dependencies.presenterProvider.get(),
                dependencies.rxProvider.get(),
                dependencies.printProvider.get(),
                args
        );
    }
}
