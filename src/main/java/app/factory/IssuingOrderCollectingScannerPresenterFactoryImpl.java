/*
 * Creates IssuingOrderCollectingScannerPresenter instances from three providers in an
 * IssuingDependencies holder and a StateAndFlag supplied by the caller.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.issuing.IssuingDependencies;
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderCollectingScannerPresenter;

public final class IssuingOrderCollectingScannerPresenterFactoryImpl implements IssuingOrderCollectingScannerPresenterFactory {
    public final IssuingDependencies component;

    public IssuingOrderCollectingScannerPresenterFactoryImpl(IssuingDependencies issuingDependencies) {
        this.component = issuingDependencies;
    }

    @Override
    public final IssuingOrderCollectingScannerPresenter createPresenter(ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderScreens.StateAndFlag stateAndFlag) {
        IssuingDependencies dependencies = this.component;
        // The store, rx and payment values are fetched at each call, in constructor order, and the
        // caller's stateAndFlag is passed through unchanged as the last argument.
        return new IssuingOrderCollectingScannerPresenter(
                dependencies.storeProvider.get(),
                dependencies.rxProvider.get(),
                dependencies.paymentProvider.get(),
                stateAndFlag
        );
    }
}
