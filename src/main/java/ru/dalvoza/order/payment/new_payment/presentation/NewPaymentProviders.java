/*
 * Holds the three providers that NewPaymentProvidersFactory reads each time it builds a payment
 * component. The constructor only stores them and does not resolve any of them.
 */
package ru.dalvoza.order.payment.new_payment.presentation;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.order.payment.new_payment.domain.NewPaymentStore;

public final class NewPaymentProviders {
  public final javax.inject.Provider<NewPaymentStore.Factory> domainFactory;
  public final javax.inject.Provider<PaymentResourceManager> viewModel;
  public final javax.inject.Provider<SchedulerProvider> rxScheduler;

  /**
   * rxScheduler is a dagger.internal.Provider, and the assignment compiles because that type can
   * stand where a javax.inject.Provider is expected.
   */
  public NewPaymentProviders(javax.inject.Provider domainFactory,
      javax.inject.Provider viewModel, dagger.internal.Provider rxScheduler) {
    this.domainFactory = domainFactory;
    this.viewModel = viewModel;
    this.rxScheduler = rxScheduler;
  }
}
