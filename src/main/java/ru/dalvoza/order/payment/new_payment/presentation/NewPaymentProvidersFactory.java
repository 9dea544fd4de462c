/*
 * Builds a PaymentComponentImpl by combining dependencies taken from NewPaymentProviders with the
 * component context and order that the caller passes for one screen.
 */
package ru.dalvoza.order.payment.new_payment.presentation;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.order.OrderSummary;
import ru.dalvoza.order.payment.new_payment.domain.NewPaymentStore;

public final class NewPaymentProvidersFactory implements PaymentComponentImpl.Factory {
  public final NewPaymentProviders providers;

  public NewPaymentProvidersFactory(NewPaymentProviders providers) {
    this.providers = providers;
  }

  @Override
  public final PaymentComponentImpl create(
      com.arkivanov.decompose.DefaultComponentContext componentContext, OrderSummary order) {
    // The providers are queried inside create rather than in the constructor. As a result, each
    // new component gets whatever instances the bindings hand out at call time.
    NewPaymentProviders current = providers;
    NewPaymentStore.Factory factory = current.domainFactory.get();
    PaymentResourceManager viewModel = current.viewModel.get();
    SchedulerProvider rxScheduler = current.rxScheduler.get();
    return new PaymentComponentImpl(factory, viewModel, rxScheduler, componentContext, order);
  }
}
