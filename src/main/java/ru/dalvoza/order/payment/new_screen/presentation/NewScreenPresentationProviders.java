/*
 * Holds the five providers that SelectPaymentMethodViewModelFactory resolves each time it builds a
 * payment-method view model. These are the store factory, the presenter, the schedulers, a check
 * resetter and an IsPelnelinRegistrationRequired check.
 */
package ru.dalvoza.order.payment.new_screen.presentation;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.check.CheckResetter;
import ru.dalvoza.domain.order.employee.IsPelnelinRegistrationRequired;
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore2;

public final class NewScreenPresentationProviders {
  public final javax.inject.Provider<SelectPaymentMethodStore2.Factory> domainFactory;
  public final javax.inject.Provider<SelectPaymentMethodPresenter> viewModel;
  public final javax.inject.Provider<SchedulerProvider> rxScheduler;
  public final javax.inject.Provider<CheckResetter> checkStatus;
  public final javax.inject.Provider<IsPelnelinRegistrationRequired> employee;

  /**
   * All five arguments arrive as raw dagger providers. Only the position of each one decides which
   * field, and therefore which type, it has to supply.
   */
  public NewScreenPresentationProviders(dagger.internal.Provider domainFactory,
      dagger.internal.Provider viewModel, dagger.internal.Provider rxScheduler,
      dagger.internal.Provider checkStatus, dagger.internal.Provider employee) {
    this.domainFactory = domainFactory;
    this.viewModel = viewModel;
    this.rxScheduler = rxScheduler;
    this.checkStatus = checkStatus;
    this.employee = employee;
  }
}
