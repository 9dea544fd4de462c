package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStoreFactory;

public final class AcquiringProviders {
  public final P8.a_2<ShippingRegistriesStoreFactory.Factory> storeFactory;

  public final P8.a_2<SchedulerProvider> schedulers;

  /**
   * Unlike the other provider holders here, schedulers come from the AppComponent SchedulerModule,
   * not the RetailComponent one.
   */
  public AcquiringProviders(u8.d_2 storeFactoryProvider,
      app.factory.AppComponent.SchedulerModule schedulersProvider) {
    storeFactory=storeFactoryProvider;
    schedulers=schedulersProvider;
  }
}
