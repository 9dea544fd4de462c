/*
 * Creates ReturnOrderItemSearchScannerPresenter instances with no caller input, from the search
 * use case, schedulers and resources providers.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.returns.ReturnOrderItemSearchScannerPresenter;
import ru.dalvoza.retail.presentation.tasks.returns.ReturnsProviders;

public final class ReturnsFactoryImpl implements ReturnsFactory {
    public final ReturnsProviders component;

    public ReturnsFactoryImpl(ReturnsProviders returnsProviders) {
        this.component = returnsProviders;
    }

    @Override
    public final ReturnOrderItemSearchScannerPresenter createViewModel() {
        ReturnsProviders returnsProviders = this.component;
        // The three values are read from their providers on every call, so each new presenter
        // reflects what the providers return at that time.
        return new ReturnOrderItemSearchScannerPresenter(
                returnsProviders.searchReturnsUseCase.get(),
                returnsProviders.schedulers.get(),
                returnsProviders.resources.get()
        );}
}
