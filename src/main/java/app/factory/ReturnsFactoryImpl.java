package app.factory;

import ru.dalvoza.retail.presentation.tasks.returns.ReturnCodeScanPresenter;
import ru.dalvoza.retail.presentation.tasks.returns.ReturnsProviders;

/**
 * Builds the return code scanning presenter, which needs no per-call input.
 */
public final class ReturnsFactoryImpl implements ReturnsFactory {
    public final ReturnsProviders component;

    public ReturnsFactoryImpl(ReturnsProviders returnsProviders) {
        this.component = returnsProviders;
    }

    @Override
    public final ReturnCodeScanPresenter createViewModel() {
        ReturnsProviders returnsProviders = this.component;
        return new ReturnCodeScanPresenter(
                returnsProviders.returnsUseCase.get(),
                returnsProviders.schedulers.get(),
                returnsProviders.resources.get()
        );}
}
