/*
 * Creates ReturnTaskDetailsPresenter instances for a given ReturnTaskHolder from six providers in
 * ReturnDetailsViewProviders.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnDetailsViewProviders;
import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnTaskDetailsPresenter;
import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnTaskDetailsView;

public final class ReturnTaskDetailsPresenterFactoryImpl implements ReturnTaskDetailsPresenterFactory {
    public final ReturnDetailsViewProviders component;

    public ReturnTaskDetailsPresenterFactoryImpl(ReturnDetailsViewProviders returnDetailsViewProviders) {
        this.component = returnDetailsViewProviders;
    }

    @Override
    public final ReturnTaskDetailsPresenter createPresenter(ReturnTaskDetailsView.ReturnTaskHolder returnTaskHolder) {
        ReturnDetailsViewProviders returnDetailsViewProviders = this.component;
        // The taskFormatter provider yields a holder, and only the result of its
        // getTaskFormatter() reaches the presenter, not the holder itself. Every other value is
        // passed exactly as its provider returns it.
        return new ReturnTaskDetailsPresenter(
                returnDetailsViewProviders.getReturnUseCase.get(),
                returnDetailsViewProviders.returnsDataSource.get(),
                returnDetailsViewProviders.cancelReturnUseCase.get(),
                returnDetailsViewProviders.mediaFileDataSource.get(),
                returnDetailsViewProviders.taskFormatter.get().getTaskFormatter(),
                returnDetailsViewProviders.schedulers.get(),
                returnTaskHolder
        );
    }
}
