/*
 * Creates DeliveryIssuingScannerPresenter instances by combining two values drawn from held
 * providers with a fresh PushMessage and the issuing state supplied by the caller.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingPresenterDependencies;
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingScannerPresenter;
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.IssuingDeliveryRouting;
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.PushMessage;

public final class DeliveryIssuingScannerPresenterFactoryImpl implements DeliveryIssuingScannerPresenterFactory {
    public final DeliveryIssuingPresenterDependencies component;

    public DeliveryIssuingScannerPresenterFactoryImpl(DeliveryIssuingPresenterDependencies deliveryIssuingPresenterDependencies) {
        this.component = deliveryIssuingPresenterDependencies;
    }

    @Override
    public final DeliveryIssuingScannerPresenter createPresenter(IssuingDeliveryRouting.IssuingState issuingState) {
        DeliveryIssuingPresenterDependencies dependencies = this.component;
        // A new PushMessage is constructed for each presenter rather than taken from the
        // dependencies, so no two presenters created here share one. The mapper and rx values come
        // from their providers at call time.
        return new DeliveryIssuingScannerPresenter(
                new PushMessage(),
                dependencies.mapperProvider.get(),
                dependencies.rxProvider.get(),
                issuingState
        );    }
}
