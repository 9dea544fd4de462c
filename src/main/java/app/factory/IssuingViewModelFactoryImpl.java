/*
 * Creates IssuingOrderSearchScannerPresenter instances without any caller input, pulling all three
 * constructor values from an IssuingProviders holder.
 */
package app.factory;

import app.tasks.TaskSourceHolder;
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderSearchScannerPresenter;
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingProviders;
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingResourceManager;
import ru.dalvoza.core.rx.SchedulerProvider;

public final class IssuingViewModelFactoryImpl implements IssuingViewModelFactory {
    public final IssuingProviders component;

    public IssuingViewModelFactoryImpl(IssuingProviders issuingProviders) {
        this.component = issuingProviders;
    }

    @Override
    public final IssuingOrderSearchScannerPresenter createPresenter() {
        IssuingProviders provider = this.component;
        // Provider results are cast here: firstProvider must yield a TaskSourceHolder,
        // secondProvider a SchedulerProvider and thirdProvider an IssuingResourceManager, or the
        // cast throws ClassCastException.
        return new IssuingOrderSearchScannerPresenter(
                (TaskSourceHolder) provider.firstProvider.get(),
                (SchedulerProvider) provider.secondProvider.get(),
                (IssuingResourceManager) provider.thirdProvider.get()
        );    }
}
