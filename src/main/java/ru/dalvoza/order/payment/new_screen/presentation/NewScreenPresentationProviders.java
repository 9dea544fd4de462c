package ru.dalvoza.order.payment.new_screen.presentation;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.check.CheckResetter;
import ru.dalvoza.domain.order.employee.IsPelnelinRegistrationRequired;
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore2;

/**
 * Sources that SelectPaymentMethodViewModelFactory reads on each create call. domainFactory yields
 * a SelectPaymentMethodStore2.Factory rather than a store, so the view model receives a factory,
 * not a store that is already built.
 */
public final class NewScreenPresentationProviders {
  public final P8.a_2<SelectPaymentMethodStore2.Factory> domainFactory;
  public final P8.a_2<SelectPaymentMethodPresenter> viewModel;
  public final P8.a_2<SchedulerProvider> rxScheduler;
  public final P8.a_2<CheckResetter> checkStatus;
  public final P8.a_2<IsPelnelinRegistrationRequired> employee;

  public NewScreenPresentationProviders(u8.d_2 domainFactory,
      u8.g_2 viewModel, u8.g_2 rxScheduler,
      u8.g_2 checkStatus, u8.g_2 employee) {
    this.domainFactory = domainFactory;
    this.viewModel = viewModel;
    this.rxScheduler = rxScheduler;
    this.checkStatus = checkStatus;
    this.employee = employee;
  }
}
