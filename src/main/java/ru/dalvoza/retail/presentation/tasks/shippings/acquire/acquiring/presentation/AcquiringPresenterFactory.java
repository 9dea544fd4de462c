/*
 * Creates one ShippingRegistriesViewModelImpl per call. It pairs the caller's InstanceKeeper and
 * registry number with the store factory and schedulers fetched from AcquiringProviders.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.ShippingRegistriesStoreFactory;

public final class AcquiringPresenterFactory implements ShippingRegistriesViewModelImpl.Factory {
  public final AcquiringProviders providers;

  public AcquiringPresenterFactory(AcquiringProviders providers) {
    this.providers = providers;
  }

  /**
   * The view model receives the store factory itself rather than a built store. Each call fetches
   * both providers again, and the two caller arguments pass through untouched.
   */
  @Override
  public ShippingRegistriesViewModelImpl create(com.arkivanov.essenty.instancekeeper.InstanceKeeper disposableStore,
      String registryNumber) {
    AcquiringProviders acquiringProviders = providers;
    ShippingRegistriesStoreFactory.Factory storeFactory = acquiringProviders.storeFactory.get();
    SchedulerProvider schedulers = acquiringProviders.schedulers.get();
    return new ShippingRegistriesViewModelImpl(storeFactory, schedulers, disposableStore, registryNumber);
  }
}
