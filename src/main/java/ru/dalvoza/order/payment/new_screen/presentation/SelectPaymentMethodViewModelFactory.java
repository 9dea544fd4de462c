/*
 * Creates a SelectPaymentMethodViewModelImpl for one PreparedOrder by mixing five injected
 * dependencies with the component context and order supplied by the caller. It is the
 * implementation of the PaymentScreenState create method.
 */
package ru.dalvoza.order.payment.new_screen.presentation;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.check.CheckResetter;
import ru.dalvoza.domain.order.PreparedOrder;
import ru.dalvoza.domain.order.employee.IsPelnelinRegistrationRequired;
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore2;

public final class SelectPaymentMethodViewModelFactory implements SelectPaymentMethodViewModelImpl.PaymentScreenState {
  public final NewScreenPresentationProviders providers;

  public SelectPaymentMethodViewModelFactory(NewScreenPresentationProviders providers) {
    this.providers = providers;
  }

  @Override
  public final SelectPaymentMethodViewModelImpl create(com.arkivanov.decompose.DefaultComponentContext componentContext, PreparedOrder preparedOrder) {
    NewScreenPresentationProviders current = providers;
    // Only the SelectPaymentMethodStore2.Factory is fetched here, not a store, so this method
    // itself creates no store.
    SelectPaymentMethodStore2.Factory provider = current.domainFactory.get();
    SelectPaymentMethodPresenter viewModel = current.viewModel.get();
    SchedulerProvider rxScheduler = current.rxScheduler.get();
    CheckResetter checkResetter = current.checkStatus.get();
    IsPelnelinRegistrationRequired isPelnelinRegistrationRequired = current.employee.get();
    // The two caller arguments follow the five injected ones, with componentContext placed before
    // preparedOrder.
    return new SelectPaymentMethodViewModelImpl(provider, viewModel, rxScheduler, checkResetter, isPelnelinRegistrationRequired, componentContext,
        preparedOrder);
  }
}
