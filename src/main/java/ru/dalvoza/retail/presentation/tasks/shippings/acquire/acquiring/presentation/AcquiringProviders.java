/*
 * Holds typed providers for the shipping registries store factory and for schedulers, which
 * AcquiringPresenterFactory reads on each create. Unlike most holders here, its constructor takes
 * fully generic javax.inject.Provider parameters.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStoreFactory;

public final class AcquiringProviders {
  public final javax.inject.Provider<ShippingRegistriesStoreFactory.Factory> storeFactory;

  public final javax.inject.Provider<SchedulerProvider> schedulers;

  public AcquiringProviders(javax.inject.Provider<ShippingRegistriesStoreFactory.Factory> storeFactoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulersProvider) {
    storeFactory=storeFactoryProvider;
    schedulers=schedulersProvider;
  }
}
