/*
 * Builds a ConfirmIssuingOrderDeliveryPresenter on request. The four shared services come from the
 * provider fields of the injected ClickListener. The order, collector state and presenter
 * arguments come from each caller.
 */
package ru.dalvoza.retail.presentation.tasks.issuing.confirm;

import confirmation.ClickListener;

import issuing.IssuingOrderCollectorState;
import app.tasks2.OrderTask;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.auth.AuthUseCase;
import ru.dalvoza.domain.order.Order;
import ru.dalvoza.domain.task.TaskDataSource;
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter;

public final class ConfirmIssuingOrderDeliveryPresenterFactory implements ConfirmIssuingOrderDeliveryPresenter.PresenterFactory {
  public final ClickListener component;

  public ConfirmIssuingOrderDeliveryPresenterFactory(ClickListener component) {
    this.component = component;
  }

  @Override
  public ConfirmIssuingOrderDeliveryPresenter create(Order order,
      IssuingOrderCollectorState state,
      ConfirmDeliveryPresenter.PresenterArguments presenterArguments) {
    // Each create call asks every provider again, so whether presenters share a service instance
    // depends on how those providers are bound. Arguments must stay in the presenter constructor's
    // order.
    ClickListener providers = component;
    SchedulerProvider schedulers = providers.schedulers.get();
    OrderTask task = providers.orderTask.get();
    AuthUseCase authUseCase = providers.authUseCase.get();
    TaskDataSource taskDataSource = providers.taskDataSource.get();
    return new ConfirmIssuingOrderDeliveryPresenter(schedulers, task, authUseCase, taskDataSource, order, state, presenterArguments);
  }
}
