package ru.dalvoza.order.payment.new_payment.presentation;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.order.payment.new_payment.domain.NewPaymentStore;

/**
 * Holds the sources that NewPaymentProvidersFactory reads on every create call. The fields are
 * final and are never reassigned.
 */
public final class NewPaymentProviders {
  public final P8.a_2<NewPaymentStore.Factory> domainFactory;
  public final P8.a_2<NewPaymentPresenter> viewModel;
  public final P8.a_2<SchedulerProvider> rxScheduler;

  public NewPaymentProviders(u8.d_2 domainFactory,
      H2.y0_2 viewModel, u8.g_2 rxScheduler) {
    this.domainFactory = domainFactory;
    this.viewModel = viewModel;
    this.rxScheduler = rxScheduler;
  }
}
